/*
 * Shows either the privacy policy or the terms and conditions as a bundled HTML asset in a
 * WebView. The CONTENT extra chooses the document, and the default locale chooses the language of
 * the asset. Launchers pass one of the two constants below under CONTENT.
 */
package com.minolin.commonlib.activity

import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.minolin.wifiqrconnect.R
import java.util.Locale

class LegalActivity : AppCompatActivity() {

    companion object {
        /**
         * Intent extra key; its value must be PRIVACY_POLICY or TERMS_CONDITIONS.
         */
        const val CONTENT = "content"

        const val PRIVACY_POLICY = "privacy_policy"

        const val TERMS_CONDITIONS = "terms_conditions"
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The home arrow acts like Back and closes the screen.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_legal)

        // Setup the action bar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        // Spanish and Catalan language codes both get the Spanish pages; every other language gets
        // the English ones.
        val isSpanish = Locale.getDefault().language == "es" || Locale.getDefault().language == "ca"
        // Any other value matches no branch, which leaves the title and the WebView untouched.
        when (intent.getStringExtra(CONTENT) as String) {
            PRIVACY_POLICY -> {
                supportActionBar?.setTitle(R.string.about_privacyPolicy)
                val webView = findViewById<WebView>(R.id.webView)
                webView.loadUrl(if (isSpanish) {
                    "file:///android_asset/politica-de-privacidad.html"
                } else {
                    "file:///android_asset/privacy-policy.html"
                })
            }
            TERMS_CONDITIONS -> {
                supportActionBar?.setTitle(R.string.about_termsConditions)
                val webView = findViewById<WebView>(R.id.webView)
                webView.loadUrl(if (isSpanish) {
                    "file:///android_asset/terminos-y-condiciones.html"
                } else {
                    "file:///android_asset/terms-and-conditions.html"
                })
            }
        }
    }
}
