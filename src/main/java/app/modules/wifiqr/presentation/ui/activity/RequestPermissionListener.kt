/*
 * Requests only the camera permission again from the given activity; the answer comes back through
 * that activity's permission result callback.
 */
package app.modules.wifiqr.presentation.ui.activity

import android.Manifest
import android.app.Activity
import android.view.View
import androidx.core.app.ActivityCompat

/**
 * Asks for the camera again, under the request code the scanner screen matches.
 */
class RequestPermissionListener(private val activity: Activity) : View.OnClickListener {

    override fun onClick(view: View) = ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), 100)
}
