/*
 * Takes a scanned QR string from the "code" intent extra, parses it into a WifiConnection with
 * WifiQrHelper, and moves one status text and one reused button through states: ready, manual
 * instructions, invalid code or connection failed. Connecting uses a network-suggestion intent on
 * API 30 and above and a WifiManager configuration below API 29. Both paths end in the same yes/no
 * confirmation dialog, raised from onActivityResult or from onStart through the
 * pendingWifiSettings flag. Banner, interstitial and native ads are requested only when the device
 * has connectivity at creation, and a loaded interstitial starts a remote config fetch. Each
 * listener object is built with the activity itself.
 */
package com.minolin.wifiqrconnect.presentation.ui.activity

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSuggestion
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import app.wifiqr.core.WifiQrHelper
import wifiqr.data.model.WifiConnection
import wifiqr.presentation.ui.listener.Api29ConnectListener
import wifiqr.presentation.ui.listener.ConfirmYesListener
import wifiqr.presentation.ui.listener.ConnectButtonListener
import wifiqr.presentation.ui.listener.ErrorRescanListener
import wifiqr.presentation.ui.listener.InvalidCodeRescanListener
import wifiqr.presentation.ui.listener.NoConfirmListener
import wifiqr.presentation.ui.listener.ProcessErrorOkListener
import wifiqr.presentation.ui.listener.RemoteConfigFetchListener
import wifiqr.presentation.ui.listener.RescanListener
import wifiqr.presentation.ui.listener.SqcrButtonListener
import wifiqr.presentation.viewmodel.ConnectViewModel
import wifiqr.domain.QrCodeRepository
import wifiqr.domain.QrCodeType
import app.wifiqr.core.framework.services.AppSettings
import app.wifiqr.core.framework.services.Tracker
import lib.common.about.params.AboutParams

import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.button.MaterialButton
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.minolin.commonlib.activity.AboutActivity
import com.minolin.wifiqrconnect.R

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

import java.util.regex.Pattern

class ConnectActivity : AppCompatActivity() {

    /** Attributes **/
    lateinit var wifiConnection: WifiConnection
    /**
     * Set in onCreate and used only by the pre-API-29 path of connectWifi.
     */
    private lateinit var wifiManager: WifiManager
    lateinit var clipboardManager: ClipboardManager
    private var bannerLoaded = false
    /**
     * Set right after the Wi-Fi settings screen is launched on the legacy path, so the next
     * onStart (the user coming back) shows the confirmation dialog once.
     */
    var pendingWifiSettings = false

    /**
     * Null until the load callback delivers an ad, and set back to null as soon as it is shown, so
     * a non-null value always means an ad that has not been displayed yet.
     */
    var interstitialAd : InterstitialAd? = null
    /**
     * Filled only by loadNativeAd(false), shown later by showNativeAd and released in onDestroy.
     */
    var nativeAd : NativeAd? = null

    /** Dependency injection **/
    val settings: AppSettings by inject()
    /**
     * The getter gets another JVM name because a property named tracker would otherwise compile to
     * the same getTracker() signature as the private function declared below.
     */
    @get:JvmName("injectedTracker") private val tracker: Tracker by inject()
    private val qrRepository: QrCodeRepository by inject()
    private val aboutParams: AboutParams by inject()
    val remoteConfig: FirebaseRemoteConfig by inject()

    /** View Model **/
    private val viewModel: ConnectViewModel by viewModel()

    /** Activity lifecycle **/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_connect)

        getTracker().trackScreen(screenName = "/connect_activity", screenClass = "Connect")

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        clipboardManager = applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        findViewById<MaterialButton>(R.id.sqcrButton).setOnClickListener(SqcrButtonListener(this))

        // Stays false when there is no active network, and then none of the three ads are
        // requested below.
        var connected = false
        val connectivityManager = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        if (activeNetwork != null) {
            connected = activeNetwork.isConnected
        }

        Log.d("network_manager", if(connected) "Device is connected." else "Device has no connectivity.")

        if(connected) {
            /** Load the banner ad **/
            findViewById<AdView>(R.id.adView).loadAd(AdRequest.Builder().build())
            bannerLoaded = true

            /** Load the interstitial ad **/
            InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    Timber.i("Interstitial ad successfully loaded.")

                    interstitialAd = ad

                    // The remote config fetch is started only from this success callback, so an
                    // interstitial that fails to load also means no fetch happens.
                    interstitialAd!!.fullScreenContentCallback = interstitialCallback

                    /** Fetch the remote config data from Firebase **/
                    remoteConfig.fetchAndActivate().addOnCompleteListener(this@ConnectActivity, RemoteConfigFetchListener(this@ConnectActivity))
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Timber.e("Interstitial ad failed to load: $adError")
                }
            })

            // Passing false only stores the loaded ad so it can be shown later by showNativeAd,
            // without touching the layout now.
            loadNativeAd(false)
        }

        // The let block always ends in Unit, so the error dialog after the elvis appears only when
        // the "code" extra is missing altogether.
        intent.getStringExtra("code")?.let {
            try {
                // Throws for strings that are not valid Wi-Fi codes, which sends control to the
                // type detection in the catch block.
                wifiConnection = WifiQrHelper.getWifiByQRString(it)

                viewModel.fetchWifi(wifiConnection.ssid, it)

                // A suggestion (API 30 and above) can't carry a WEP key, so a WEP network is joined
                // by hand there, as every network is on API 29.
                if(Build.VERSION.SDK_INT == Build.VERSION_CODES.Q || (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && wifiConnection.authentication.contains("WEP", true))) {
                    // For example, on API 29 every code lands here; on API 31 a code with
                    // authentication "WEP" lands here, while one with "WPA" goes to
                    // showReadyState.
                    showApi29Instructions()
                }
                else {
                    showReadyState()
                }
            }
            catch(ex: Exception) {
                // Detect which kind of QR code was scanned instead of a WiFi one
                val type = when {
                    it.startsWith("BEGIN:VEVENT", true) -> QrCodeType.EVENT
                    it.startsWith("geo:", true) -> QrCodeType.LOCATION
                    it.startsWith("SMSTO:", true) -> QrCodeType.SMS
                    it.startsWith("mailto:", true) || it.startsWith("MATMSG:", true) || it.startsWith("SMTP:", true) -> QrCodeType.EMAIL
                    it.startsWith("BEGIN:VCARD", true) -> QrCodeType.CONTACT
                    it.startsWith("WIFI", true) -> QrCodeType.WIFI
                    // find() looks for a match anywhere in the string, so any text containing
                    // something like "example.com" counts as a URL.
                    Pattern.compile("(http(s)?://.)?(www\\.)?[-a-zA-Z0-9@:%._+~#=]{2,256}\\.[a-z]{2,6}\\b([-a-zA-Z0-9@:%_+.~#?&/=]*)")
                        .matcher(it).find() -> QrCodeType.URL
                    else -> QrCodeType.UNKNOWN
                }

                // Only recognised non-Wi-Fi types switch to the dedicated invalid-code layout; a
                // malformed "WIFI" string or unknown text stays on the normal layout with a
                // generic message and a rescan button.
                if (type != QrCodeType.UNKNOWN && type != QrCodeType.WIFI) {
                    findViewById<ConstraintLayout>(R.id.invalidCodeLayout).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.connectLayout).visibility = View.GONE

                    val codeTypeText = findViewById<TextView>(R.id.codeTypeText)

                    when(type) {
                        QrCodeType.URL -> codeTypeText.text = getString(R.string.connectActivity_invalid_url)
                        QrCodeType.CONTACT -> codeTypeText.text = getString(R.string.connectActivity_invalid_contact)
                        QrCodeType.EMAIL -> codeTypeText.text = getString(R.string.connectActivity_invalid_email)
                        QrCodeType.SMS -> codeTypeText.text = getString(R.string.connectActivity_invalid_sms)
                        QrCodeType.LOCATION -> codeTypeText.text = getString(R.string.connectActivity_invalid_location)
                        QrCodeType.EVENT -> codeTypeText.text = getString(R.string.connectActivity_invalid_event)
                        else -> {}
                    }
                }
                else {
                    // Fills the SSID placeholder with "?" because no network name could be parsed.
                    setSsidText("?")

                    findViewById<TextView>(R.id.statusTextView).text = getString(R.string.connectActivity_invalidQrCode)

                    findViewById<MaterialButton>(R.id.button).apply {
                        isEnabled = true
                        text = getString(R.string.connectActivity_rescan)
                    }

                    findViewById<MaterialButton>(R.id.button).setOnClickListener(InvalidCodeRescanListener(this))
                }
            }
        } ?: AlertDialog.Builder(this).apply {
            // Reached only when the activity was started without a "code" extra.
            setTitle(R.string.connectActivity_processErrorTitle)
            setMessage(R.string.connectActivity_processErrorMessage)
            setPositiveButton(R.string.accept, ProcessErrorOkListener(this@ConnectActivity))
        }.show()
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_connect, menu)

        return true
    }

    /**
     * Home goes back, the history and about items each start an activity, and any other item is
     * passed to super while false is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()

                true
            } else -> {
                val intent = when(item.itemId) {
                    R.id.menuConnect_history -> {
                        Intent(this, HistoryActivity::class.java)
                    }
                    R.id.menuConnect_about -> {
                        Intent(this, AboutActivity::class.java).also {
                            it.putExtra("about_params", aboutParams)
                        }
                    }
                    else -> null
                }

                if(intent != null) {
                    startActivity(intent)

                    true
                }
                else {
                    super.onOptionsItemSelected(item)

                    false
                }
            }
        }
    }

    /**
     * Only RESULT_OK from the add-networks screen started in connectWifi leads to the
     * confirmation; a cancelled or other result does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if(requestCode == SETTINGS_REQUEST && resultCode == RESULT_OK) {
            showConfirmDialog()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Releases the native ad's resources when the activity goes away.
        nativeAd?.destroy()
    }

    override fun onStart() {
        super.onStart()

        if(pendingWifiSettings) {
            // The flag is cleared before the dialog, so a later restart of the activity does not
            // ask again.
            pendingWifiSettings = false

            showConfirmDialog()
        }
    }

    /** Functions **/
    private fun getTracker(): Tracker {
        return tracker
    }

    private fun showConfirmDialog() {
        AlertDialog.Builder(this@ConnectActivity).apply {
            // The SSID is put into the localized question with format, so that string needs one
            // placeholder for it.
            setMessage(getString(R.string.connectActivity_couldYouConnect).format(wifiConnection.ssid))
            setPositiveButton(R.string.yes, ConfirmYesListener(this@ConnectActivity))
            setNegativeButton(R.string.no, NoConfirmListener(this@ConnectActivity))
        }.show()
    }


    /**
     * On API 30 and above the outcome comes back through onActivityResult with SETTINGS_REQUEST.
     * On the legacy path it comes back through onStart once the user returns from Wi-Fi settings.
     */
    fun connectWifi() {
        // API 30 and above use a network suggestion through the system "add networks" screen. API
        // 29, and a WEP code on API 30 and above, never reach this method from onCreate, which
        // shows manual instructions instead. Lower levels take the WifiConfiguration path below.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            val specifier : WifiNetworkSuggestion
            // An empty authentication means an open network without password
            if(wifiConnection.authentication == "") {
                specifier = WifiNetworkSuggestion.Builder()
                    .setSsid(wifiConnection.ssid)
                    .build()
            }
            else {
                // WEP codes don't get here, so any other non-empty authentication is submitted as
                // a WPA2 passphrase.
                specifier = WifiNetworkSuggestion.Builder()
                    .setSsid(wifiConnection.ssid)
                    .setWpa2Passphrase(wifiConnection.password)
                    .build()
            }

            val bundle = Bundle().apply {
                // The system screen reads a list of suggestions under this key; here the list
                // always holds exactly one.
                putParcelableArrayList(Settings.EXTRA_WIFI_NETWORK_LIST, arrayListOf(specifier))
            }

            val intent = Intent(Settings.ACTION_WIFI_ADD_NETWORKS).apply { putExtras(bundle) }

            try {
                // Any exception, such as no activity being able to handle the intent, is turned
                // into the on-screen connection error.
                startActivityForResult(intent, SETTINGS_REQUEST)
            }
            catch(e: Exception) {
                Timber.e("No activity found to handle connection intent")

                showConnectionError()
            }

            // Stops newer API levels from falling through into the WifiConfiguration path.
            return
        }

        val conf = WifiConfiguration().apply {
            // WifiConfiguration expects a plain SSID inside double quotes; for example, Home
            // becomes "Home" with the quote characters included.
            SSID = "\"" + wifiConnection.ssid + "\""
        }

        // The match ignores case and is a substring test, so "WPA", "WPA2" and "wpa" all take this
        // branch. TKIP and CCMP ciphers and both RSN and WPA protocols are enabled, so an access
        // point using WPA or WPA2 can be accepted.
        if(wifiConnection.authentication.contains("WPA", true)) {
            conf.preSharedKey = "\"" + wifiConnection.password + "\""
            conf.status = WifiConfiguration.Status.ENABLED
            conf.allowedGroupCiphers[WifiConfiguration.GroupCipher.TKIP] = true
            conf.allowedGroupCiphers[WifiConfiguration.GroupCipher.CCMP] = true
            conf.allowedKeyManagement[WifiConfiguration.KeyMgmt.WPA_PSK] = true
            conf.allowedPairwiseCiphers[WifiConfiguration.PairwiseCipher.TKIP] = true
            conf.allowedPairwiseCiphers[WifiConfiguration.PairwiseCipher.CCMP] = true
            conf.allowedProtocols[WifiConfiguration.Protocol.RSN] = true
            conf.allowedProtocols[WifiConfiguration.Protocol.WPA] = true
            conf.hiddenSSID = wifiConnection.hidden
        }
        else if(wifiConnection.authentication.contains("WEP", true)) {
            // A quoted key is read as an ASCII WEP key; it goes into slot 0, which is also the one
            // marked for sending.
            conf.wepKeys[0] = "\"" + wifiConnection.password + "\""
            conf.wepTxKeyIndex = 0
            conf.allowedKeyManagement[WifiConfiguration.KeyMgmt.NONE] = true
            conf.allowedGroupCiphers[WifiConfiguration.GroupCipher.WEP40] = true
        } else {
            // An open network needs no key management, so only NONE is enabled.
            conf.allowedKeyManagement[WifiConfiguration.KeyMgmt.NONE] = true
        }

        // addNetwork returns -1 on failure, and then enableNetwork is never called. With true as
        // its second argument, enableNetwork also asks the system to connect to this network. The
        // settings screen is then opened so the user can watch the result.
        val netId = wifiManager.addNetwork(conf)
        if(netId != -1 && wifiManager.enableNetwork(netId, true)) {
            val settingsIntent = Intent(Settings.ACTION_WIFI_SETTINGS)

            startActivity(settingsIntent)

            pendingWifiSettings = true
        }
        else {
            showRescanOption()
        }
    }

    /**
     * The normal state after a good parse: the network name is shown and the button starts a
     * connection.
     */
    private fun showReadyState() {
        setSsidText(wifiConnection.ssid)

        findViewById<TextView>(R.id.statusTextView).text = getString(R.string.connectActivity_readyStatus)

        findViewById<MaterialButton>(R.id.button).apply {
            isEnabled = true

            text = getString(R.string.connectActivity_connect)
        }

        findViewById<MaterialButton>(R.id.button).setOnClickListener(ConnectButtonListener(this))
    }

    /**
     * Builds an HTML list of a title and three hints, each given the SSID through format, and
     * switches the button to rescan.
     */
    fun showConnectionError() {
        val title = getString(R.string.connectActivity_errorConnection_message)
        val message1 = getString(R.string.connectActivity_errorConnection_0)
        val message2 = getString(R.string.connectActivity_errorConnection_1)
        val message3 = getString(R.string.connectActivity_errorConnection_2)

        findViewById<TextView>(R.id.statusTextView).apply {
            // Left alignment keeps the multi-line list readable instead of centred.
            gravity = Gravity.START

            // The flags overload of fromHtml exists only from API 24 (N); older levels use the
            // single-argument form below.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                text = Html.fromHtml("$title<br> <br>- ${message1.format(wifiConnection.ssid)}<br>- ${message2.format(wifiConnection.ssid)}<br>- ${message3.format(wifiConnection.ssid)}<br>", Html.FROM_HTML_MODE_COMPACT)
            else
                text = Html.fromHtml("$title<br> <br>- ${message1.format(wifiConnection.ssid)}<br>- ${message2.format(wifiConnection.ssid)}<br>- ${message3.format(wifiConnection.ssid)}<br>")
        }

        findViewById<MaterialButton>(R.id.button).apply {
            isEnabled = true

            text = getString(R.string.connectActivity_rescan)
        }

        findViewById<MaterialButton>(R.id.button).setOnClickListener(ErrorRescanListener(this))
    }

    /**
     * Shown when the legacy path cannot add or enable the network.
     */
    private fun showRescanOption() {
        setSsidText(wifiConnection.ssid)

        findViewById<TextView>(R.id.statusTextView).text = getString(R.string.connectActivity_connectionFailed)

        findViewById<MaterialButton>(R.id.button).apply {
            isEnabled = true

            text = getString(R.string.connectActivity_rescan)
        }

        findViewById<MaterialButton>(R.id.button).setOnClickListener(RescanListener(this))
    }

    /**
     * Shows manual steps for joining the network on levels where onCreate skips the automatic
     * path; only the third step gets the SSID.
     */
    private fun showApi29Instructions() {
        setSsidText(wifiConnection.ssid)

        val title = getString(R.string.connectActivity_api29Message)
        val message1 = getString(R.string.connectActivity_api29Step0)
        val message2 = getString(R.string.connectActivity_api29Step1)
        val message3 = getString(R.string.connectActivity_api29Step2).format(wifiConnection.ssid)
        val message4 = getString(R.string.connectActivity_api29Step3)

        findViewById<TextView>(R.id.statusTextView).apply {
            gravity = Gravity.START

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                text = Html.fromHtml("$title<br> <br>- $message1<br>- $message2<br>- $message3<br>- $message4<br>", Html.FROM_HTML_MODE_COMPACT)
            else
                text = Html.fromHtml("$title<br> <br>- $message1<br>- $message2<br>- $message3<br>- $message4<br>")
        }

        findViewById<MaterialButton>(R.id.button).apply {
            isEnabled = true

            text = getString(R.string.connectActivity_connect)
        }

        findViewById<MaterialButton>(R.id.button).setOnClickListener(Api29ConnectListener(this))
    }

    /**
     * Replaces the literal "[value]" in the view's current text. For example, "Network: [value]"
     * becomes "Network: Home"; a second call finds no placeholder and leaves the text unchanged.
     */
    private fun setSsidText(ssid: String) {
        val ssidText = findViewById<TextView>(R.id.ssidTextView)

        val text = ssidText.text.toString().replace("[value]", ssid)

        ssidText.text = text
    }

    /**
     * Does nothing until a preloaded ad exists; otherwise it hides the banner, SSID and status
     * sections and shows the stored ad in the template.
     */
    fun showNativeAd() {
        if(nativeAd != null) {
            findViewById<AdView>(R.id.adView).visibility = View.GONE

            findViewById<RelativeLayout>(R.id.ssidLayout).visibility = View.GONE

            val styles = NativeTemplateStyle.Builder().build()

            findViewById<TemplateView>(R.id.nativeAdTemplateView).apply {
                setStyles(styles)
                setNativeAd(nativeAd)
            }

            findViewById<RelativeLayout>(R.id.statusLayout).visibility = View.GONE

            findViewById<RelativeLayout>(R.id.nativeAdLayout).visibility = View.VISIBLE
        }
    }

    /**
     * With showStatus false the ad is only stored for showNativeAd; with true it replaces the
     * status section as soon as it loads. If loading fails in that mode, the status text is set to
     * the connected message instead.
     */
    fun loadNativeAd(showStatus: Boolean) {
        val builder = AdLoader.Builder(this, "YOUR_NATIVE_AD_UNIT_ID")

        builder.forNativeAd { loadedAd ->
            if(!showStatus) {
                this@ConnectActivity.nativeAd = loadedAd
            }
            else {
                val styles = NativeTemplateStyle.Builder().build()

                findViewById<TemplateView>(R.id.nativeAdTemplateView).apply {
                    setStyles(styles)
                    setNativeAd(loadedAd)
                }

                findViewById<RelativeLayout>(R.id.statusLayout).visibility = View.GONE

                findViewById<RelativeLayout>(R.id.nativeAdLayout).visibility = View.VISIBLE
            }
        }

        val adLoader = builder
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Timber.e("Native ad failed to load: $adError")

                    if (showStatus) {
                        findViewById<TextView>(R.id.statusTextView).text = getString(R.string.connectActivity_connected)
                    }
                }
            }).build()

        // Sets the global request configuration before every load, so test device IDs apply to
        // this request.
        MobileAds.setRequestConfiguration(RequestConfiguration.Builder().setTestDeviceIds(listOf("YOUR_TEST_DEVICE_ID")).build())

        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * A property initialized when the activity is constructed, so it already exists when the
     * interstitial load callback in onCreate assigns it.
     */
    private val interstitialCallback = object: FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            Timber.i("Interstitial ad dismissed.")
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError?) {
            Timber.e("Error when showing the interstitial ad: $adError")
        }

        override fun onAdShowedFullScreenContent() {
            Timber.i("Interstitial ad shown.")

            // Clears the reference once the ad has been displayed, keeping the non-null rule on
            // interstitialAd.
            interstitialAd = null
        }
    }

    /** Companion object **/
    companion object {
        /**
         * Request code used for the add-networks screen and matched again in onActivityResult.
         */
        private const val SETTINGS_REQUEST: Int = 100
    }
}
