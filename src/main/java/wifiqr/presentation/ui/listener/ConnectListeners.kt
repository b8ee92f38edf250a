/*
 * Click handlers for the connect screen, each a thin object that holds the activity and calls into
 * it. They start the connection, join through system settings, close the screen, open the reader's
 * store page, answer the confirmation, and show an interstitial once remote config is fetched.
 */
package wifiqr.presentation.ui.listener

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.minolin.wifiqrconnect.presentation.ui.activity.ConnectActivity

/* The listeners of the connect screen's buttons and dialogs. Every rescan closes the screen, back
   to the scanner. */

class ConnectButtonListener(private val activity: ConnectActivity) : View.OnClickListener {
    /**
     * All the work happens in the activity's connectWifi.
     */
    override fun onClick(view: View) = activity.connectWifi()
}

/**
 * Joining by hand (API 29, or a WEP code on later levels): copies the password, opens the Wi-Fi
 * settings and asks on return.
 */
class Api29ConnectListener(private val activity: ConnectActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // The password is copied first so that it can be pasted in the settings screen.
        activity.clipboardManager.setPrimaryClip(ClipData.newPlainText("password", activity.wifiConnection.password))
        activity.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        // The flag records that the settings screen was opened from here.
        activity.pendingWifiSettings = true
    }
}

class RescanListener(private val activity: Activity) : View.OnClickListener {
    /**
     * finish returns to whichever screen started this one.
     */
    override fun onClick(view: View) = activity.finish()
}

class ErrorRescanListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View) = activity.finish()
}

class InvalidCodeRescanListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View) = activity.finish()
}

class ProcessErrorOkListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = activity.finish()
}

/**
 * Opens the QR code reader's store page, or its web page when no store app is there.
 */
class SqcrButtonListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View) {
        val appPackage = "com.sampledev.superqrcodereader"
        try {
            // The market scheme opens only through an installed store app. With none,
            // startActivity throws ActivityNotFoundException and the web address is used instead.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackage")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=$appPackage")))
        }
    }
}

class ConfirmYesListener(private val activity: ConnectActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The result is set before the ad path, so the caller receives RESULT_OK whenever this
        // screen later finishes.
        activity.setResult(Activity.RESULT_OK)
        // Shows an ad that is already loaded; otherwise starts loading one.
        if (activity.nativeAd != null) activity.showNativeAd() else activity.loadNativeAd(true)
    }
}

class NoConfirmListener(private val activity: ConnectActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = activity.showConnectionError()
}

/**
 * Shows the loaded interstitial once remote config is fetched, when its "show_interstitial" is on.
 */
class RemoteConfigFetchListener(private val activity: ConnectActivity) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        // Both a successful fetch and the flag are needed, and with no loaded interstitial nothing
        // is shown. The task's Boolean result is never read.
        if (task.isSuccessful && activity.remoteConfig.getBoolean("show_interstitial")) {
            activity.interstitialAd?.show(activity)
        }
    }
}
