/* Stand-in for AdMob's native ad: a blank one. */
package com.google.android.gms.ads.nativead

class NativeAd {
    /**
     * Empty here; the SDK frees the ad's resources.
     */
    fun destroy() {}

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }
}
