/*
 * Inflates the licence layout directly into this LinearLayout, so the inflated views become its
 * children. It fills in the name and text once, at construction, and nothing updates them later.
 */
package lib.common.about.views

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.minolin.wifiqrconnect.R
import lib.common.about.License

/**
 * One licence entry; its bottomDividerView is hidden until the caller shows it.
 */
class LicenseView(context: Context, license: License) : LinearLayout(context) {

    init {
        View.inflate(context, R.layout.view_license, this)
        findViewById<TextView>(R.id.licenseName).text = license.name
        findViewById<TextView>(R.id.licenseText).text = license.text
    }
}
