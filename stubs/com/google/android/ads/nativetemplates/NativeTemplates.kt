/* Stand-in for the native ad templates: the view that would draw a native ad (a blank ad draws
   nothing). */
package com.google.android.ads.nativetemplates

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd

class NativeTemplateStyle private constructor() {
    class Builder {
        fun build() = NativeTemplateStyle()
    }
}

class TemplateView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Styles are ignored here; the real template applies them to its views.
     */
    fun setStyles(styles: NativeTemplateStyle) {}
    fun setNativeAd(nativeAd: NativeAd?) {}
}
