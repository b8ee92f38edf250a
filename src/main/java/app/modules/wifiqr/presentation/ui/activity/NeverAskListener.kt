/*
 * Builds a "package:" URI from the activity's own package name, which the app details settings
 * action needs to know which app's page to open.
 */
package app.modules.wifiqr.presentation.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View

/**
 * Opens this app's page in the system settings, where a permission denied for good is granted.
 */
class NeverAskListener(private val activity: Activity) : View.OnClickListener {

    override fun onClick(view: View) = activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)))
}
