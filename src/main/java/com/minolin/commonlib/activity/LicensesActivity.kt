/*
 * Lists open source licenses. onCreate reads a List<License> from the "licenses" extra and adds
 * one LicenseView per entry to the content layout, in list order. Each entry except the last gets
 * a divider below it.
 */
package com.minolin.commonlib.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.minolin.wifiqrconnect.R
import lib.common.about.License
import lib.common.about.views.LicenseView

internal class LicensesActivity : AppCompatActivity() {

    private fun addLicenseViews(licenses: List<License>) {
        for (i in licenses.indices) {
            val license = licenses[i]

            val licenseView = LicenseView(this, license)
            findViewById<LinearLayout>(R.id.contentLayout).addView(licenseView)

            // For three licenses, indices 0 and 1 get a visible divider and index 2 does not.
            if (i != licenses.size - 1) {
                licenseView.findViewById<View>(R.id.bottomDividerView).visibility = View.VISIBLE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_licenses)

        // Setup the action bar
        supportActionBar?.setTitle(R.string.about_licenses)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        try {
            // If the extra is missing or is not a list, the cast throws and the activity finishes.
            @Suppress("UNCHECKED_CAST") val licenses = intent.getSerializableExtra("licenses")
                    as List<License>
            addLicenseViews(licenses)
        } catch (e: Exception) {
            // Activity called without proper params
            finish()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
