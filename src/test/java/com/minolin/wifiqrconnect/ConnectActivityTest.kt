/*
 * Tests the connect screen, which gets a scanned code in the "code" extra. The paths covered are
 * the ready state and saving the scan to history, the add-networks request on current SDKs, the
 * clipboard plus Wi-Fi settings path on API 29 and for WEP, WifiManager configurations below 29,
 * codes that are not Wi-Fi, unreadable or missing codes, the menu, and the interstitial ad that
 * remote config controls. Dialog buttons are pressed and then the main looper is idled, so their
 * effects are in place before anything is asserted.
 */
package com.minolin.wifiqrconnect

import android.app.Activity
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSuggestion
import android.os.Build
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.minolin.commonlib.activity.AboutActivity
import com.minolin.wifiqrconnect.presentation.ui.activity.ConnectActivity
import com.minolin.wifiqrconnect.presentation.ui.activity.HistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

class ConnectActivityTest : AppTest() {

    /**
     * Returns the controller instead of the activity so that a test can pause, stop and start the
     * screen, as happens on a trip to Settings and back.
     */
    private fun connect(code: String) = start<ConnectActivity>(Intent().putExtra("code", code))

    private fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()

    /**
     * The cast throws if there is no latest dialog or if it is not an androidx AlertDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun press(button: Int) {
        dialog().getButton(button).performClick()
        // Idling runs whatever the click posted to the main thread before the test goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun message() = dialog().findViewById<TextView>(android.R.id.message)!!.text.toString()

    private fun <T> onSdk(sdk: Int, block: () -> T): T {
        // SDK_INT is forced for the block only. The finally resets it to 35 even when an assertion
        // fails, so later tests see 35 again.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        try {
            return block()
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
    }

    @Test
    fun wifiCodeShowsReadyStateAndIsSaved() {
        val activity = connect("WIFI:T:WPA;S:Home;P:secret;;").get()
        assertEquals("Network: Home", text(activity, R.id.ssidTextView))
        assertEquals(app.getString(R.string.connectActivity_readyStatus), text(activity, R.id.statusTextView))
        assertEquals(app.getString(R.string.connectActivity_connect), text(activity, R.id.button))
        // The scan is saved off the test thread, so the test polls until history() returns the
        // row.
        assertEquals("WIFI:T:WPA;S:Home;P:secret;;", waitFor { history().firstOrNull() }.code)
    }

    @Test
    fun connectSuggestsNetworkThenYesConfirmsWithNativeAd() {
        // One case has a WPA passphrase and one is an open network; the open network's suggestion
        // carries a null passphrase.
        for ((code, passphrase) in listOf("WIFI:T:WPA;S:Home;P:secret;;" to "secret", "WIFI:T:nopass;S:Cafe;;" to null)) {
            val activity = connect(code).get()
            click(activity, R.id.button)
            val intent = shadowOf(activity).nextStartedActivityForResult.intent
            assertEquals(Settings.ACTION_WIFI_ADD_NETWORKS, intent.action)
            val suggestion = intent.getParcelableArrayListExtra<WifiNetworkSuggestion>(Settings.EXTRA_WIFI_NETWORK_LIST)!!.single()
            assertEquals(passphrase, suggestion.passphrase)
            // Sending RESULT_OK back as the result of the add-networks request brings up the
            // "could you connect" question with the suggestion's SSID filled in.
            shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null)
            assertEquals(app.getString(R.string.connectActivity_couldYouConnect).format(suggestion.ssid), message())
            press(DialogInterface.BUTTON_POSITIVE)
            // Answering yes sets RESULT_OK on the connect screen, which ScannerActivityTest shows
            // is what closes the scanner.
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
            assertTrue(shown(activity, R.id.nativeAdLayout))
        }
    }

    @Test
    fun noShowsConnectionHelpAndRescanCloses() {
        val activity = connect("WIFI:S:Home;;").get()
        click(activity, R.id.button)
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        // Answering no puts the connection help into the status and turns the button into rescan,
        // which only finishes the screen.
        press(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(text(activity, R.id.statusTextView).startsWith(app.getString(R.string.connectActivity_errorConnection_message)))
        assertEquals(app.getString(R.string.connectActivity_rescan), text(activity, R.id.button))
        click(activity, R.id.button)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun api29CopiesPasswordOpensSettingsAndAsksOnReturn() = onSdk(29) {
        val controller = connect("WIFI:T:WPA;S:Home;P:secret;;")
        val activity = controller.get()
        assertTrue(text(activity, R.id.statusTextView).contains(app.getString(R.string.connectActivity_api29Step2).format("Home")))
        click(activity, R.id.button)
        assertEquals("secret", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        assertEquals(Settings.ACTION_WIFI_SETTINGS, next(activity)!!.action)
        // Pausing, stopping and starting mimics coming back from Settings, which is when the
        // question dialog appears.
        controller.pause().stop().start()
        assertTrue(dialog().isShowing)
    }

    @Test
    fun wepCodeOnApi30AndAboveIsJoinedByHand() {
        val activity = connect("WIFI:T:WEP;S:Old;P:abcde;;").get()
        assertTrue(text(activity, R.id.statusTextView).contains(app.getString(R.string.connectActivity_api29Step2).format("Old")))
        click(activity, R.id.button)
        assertEquals("abcde", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        assertEquals(Settings.ACTION_WIFI_SETTINGS, next(activity)!!.action)
    }

    @Test
    fun belowApi29AddsConfiguredNetworkAndAsksOnReturn() = onSdk(28) {
        val wifi = app.getSystemService(WifiManager::class.java)
        // Each case checks the newest configured network: WPA gives WPA_PSK, while both WEP and an
        // open network give NONE.
        for ((code, keyManagement) in listOf("WIFI:T:WPA;S:A;P:pa;H:true;;" to WifiConfiguration.KeyMgmt.WPA_PSK,
                "WIFI:T:WEP;S:B;P:pb;;" to WifiConfiguration.KeyMgmt.NONE, "WIFI:S:C;;" to WifiConfiguration.KeyMgmt.NONE)) {
            val controller = connect(code)
            click(controller.get(), R.id.button)
            assertEquals(Settings.ACTION_WIFI_SETTINGS, next(controller.get())!!.action)
            controller.pause().stop().start()
            assertTrue(dialog().isShowing)
            assertTrue(wifi.configuredNetworks.last().allowedKeyManagement[keyManagement])
        }
        // Destructuring takes the first two configurations, A and B. The SSID and keys are stored
        // inside quotes, and H:true sets hiddenSSID.
        val (wpa, wep) = wifi.configuredNetworks
        assertEquals("\"A\"", wpa.SSID)
        assertEquals("\"pa\"", wpa.preSharedKey)
        assertTrue(wpa.hiddenSSID)
        assertEquals("\"pb\"", wep.wepKeys[0])
        // Once addNetwork is made to fail, the status shows connectionFailed, and the button then
        // only closes the screen.
        shadowOf(wifi).setAddNetworkFailure()
        val refused = connect("WIFI:S:D;;").get()
        click(refused, R.id.button)
        assertEquals(app.getString(R.string.connectActivity_connectionFailed), text(refused, R.id.statusTextView))
        click(refused, R.id.button)
        assertTrue(refused.isFinishing)
    }

    @Test
    fun otherCodesShowTheirTypeAndOfferTheReader() {
        // Each code comes from a different family and none is a Wi-Fi code, so the history is
        // still empty at the end.
        for ((code, type) in listOf("https://example.com/page" to R.string.connectActivity_invalid_url,
                "BEGIN:VCARD\nFN:Ann" to R.string.connectActivity_invalid_contact, "MATMSG:TO:a@b.c;;" to R.string.connectActivity_invalid_email,
                "SMSTO:123:hi" to R.string.connectActivity_invalid_sms, "geo:1,2" to R.string.connectActivity_invalid_location,
                "BEGIN:VEVENT\nSUMMARY:x" to R.string.connectActivity_invalid_event)) {
            val activity = connect(code).get()
            assertTrue(shown(activity, R.id.invalidCodeLayout))
            assertFalse(shown(activity, R.id.connectLayout))
            assertEquals(app.getString(type), text(activity, R.id.codeTypeText))
            click(activity, R.id.sqcrButton)
            assertEquals("market://details?id=com.sampledev.superqrcodereader", next(activity)!!.dataString)
        }
        assertTrue(history().isEmpty())
    }

    @Test
    fun unreadableCodeOffersRescanAndMissingCodeShowsError() {
        // A WIFI code without S and plain text both count as unreadable. WifiQrHelperTest shows
        // the parser throwing for both kinds.
        for (code in listOf("WIFI:T:WPA;P:secret;;", "just some words")) {
            val activity = connect(code).get()
            assertEquals(app.getString(R.string.connectActivity_invalidQrCode), text(activity, R.id.statusTextView))
            click(activity, R.id.button)
            assertTrue(activity.isFinishing)
        }
        // With no code extra at all, the screen shows an error dialog instead, and OK finishes the
        // screen.
        val activity = start<ConnectActivity>().get()
        assertEquals(app.getString(R.string.connectActivity_processErrorMessage), message())
        press(DialogInterface.BUTTON_POSITIVE)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun menuOpensHistoryAndAbout() {
        val activity = connect("WIFI:S:Home;;").get()
        select(activity, R.id.menuConnect_history)
        assertEquals(HistoryActivity::class.java.name, next(activity)!!.component!!.className)
        select(activity, R.id.menuConnect_about)
        val about = next(activity)!!
        assertEquals(AboutActivity::class.java.name, about.component!!.className)
        assertNotNull(about.getSerializableExtra("about_params"))
    }

    @Test
    fun interstitialShowsAfterRemoteConfigFetchOnlyWhenOn() {
        // Idling lets the remote-config fetch finish before interstitialAd is read. This first
        // check relies on show_interstitial being false, where the ad stays set; when it is true
        // the ad is null.
        assertNotNull(connect("WIFI:S:Home;;").get().also { shadowOf(it.mainLooper).idle() }.interstitialAd)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("show_interstitial" to true))
        try {
            assertNull(connect("WIFI:S:Home;;").get().also { shadowOf(it.mainLooper).idle() }.interstitialAd)
        } finally {
            // FirebaseRemoteConfig.getInstance() is shared across tests, so the finally puts false
            // back even when the assertion fails.
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("show_interstitial" to false))
        }
    }
}
