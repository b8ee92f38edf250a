/* Stand-in for the AdMob SDK (an ad service, not rebuilt here): loads complete with a blank ad so
   the app's callbacks run; nothing is fetched or drawn. */
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import com.google.android.gms.ads.nativead.NativeAd

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class RequestConfiguration private constructor() {
    class Builder {
        fun setTestDeviceIds(testDeviceIds: List<String>) = this
        fun build() = RequestConfiguration()
    }
}

/** Nothing is fetched here, so the request configuration changes nothing. */
object MobileAds {
    fun setRequestConfiguration(requestConfiguration: RequestConfiguration) {}
}

open class AdError

class LoadAdError : AdError()

abstract class AdListener {
    open fun onAdFailedToLoad(adError: LoadAdError) {}
}

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError?) {}
    open fun onAdShowedFullScreenContent() {}
}

/** A banner; its blank ad shows nothing. */
class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    fun loadAd(request: AdRequest) {}
}

class AdLoader private constructor(private val listener: NativeAd.OnNativeAdLoadedListener?) {

    class Builder(context: Context, adUnitId: String) {
        private var listener: NativeAd.OnNativeAdLoadedListener? = null
        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = apply { this.listener = listener }
        /**
         * The listener is dropped, so onAdFailedToLoad never runs here; the SDK calls it when a
         * load fails.
         */
        fun withAdListener(adListener: AdListener) = this
        fun build() = AdLoader(listener)
    }

    fun loadAd(request: AdRequest) {
        // Every load succeeds after one main-thread post, where the SDK fetches the ad over the
        // network.
        Handler(Looper.getMainLooper()).post { listener?.onNativeAdLoaded(NativeAd()) }
    }
}
