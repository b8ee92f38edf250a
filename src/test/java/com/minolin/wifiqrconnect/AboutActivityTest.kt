/*
 * Robolectric tests for the About screens reached from the scanner's menu. They check the
 * locale-dependent title and links, the licence order and dividers, and the legal pages. They also
 * check the related-apps list with its store-then-web fallback, and that the About screen closes
 * without parameters. The helpers open each screen from the intent the previous one started, and
 * register browsers so that view intents resolve.
 */
package com.minolin.wifiqrconnect

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.minolin.commonlib.activity.AboutActivity
import com.minolin.commonlib.activity.LegalActivity
import com.minolin.commonlib.activity.LicensesActivity
import com.minolin.commonlib.activity.RelatedAppsActivity
import com.minolin.wifiqrconnect.presentation.ui.activity.ScannerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.util.Locale

class AboutActivityTest : AppTest() {

    /**
     * Captured at construction, before any test changes it, and restored after each test so that a
     * changed default does not carry into later tests.
     */
    private val english = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(english)

    /** The About screen as the scanner's About menu item opens it. */
    private fun about(): AboutActivity {
        // Goes through the menu so that the About screen receives the same intent the app builds.
        val scanner = open<ScannerActivity>()
        select(scanner, R.id.menuQrScanner_about)
        return open(next(scanner))
    }

    /** The screen that a tap on the button starts, opened. */
    private inline fun <reified T : Activity> tap(activity: Activity, id: Int): T {
        activity.findViewById<View>(id).performClick()
        return open(next(activity))
    }

    /**
     * Registers a browser-like activity for a VIEW of this exact URL, so that Robolectric's
     * package manager resolves it.
     */
    private fun browser(url: String) = shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })

    @Test
    fun titleAndWebsiteAndCopyrightByLocale() {
        for ((locale, url) in listOf(english to "https://www.example.com/en/wifiqrconnect", Locale("es", "ES") to "https://www.example.com/es/wifiqrconnect")) {
            Locale.setDefault(locale)
            val about = about()
            // The version text is the same under both locales; only the website changes.
            assertEquals("Wi-Fi QR Connect version 1.0", about.findViewById<TextView>(R.id.versionText).text.toString())
            browser(url)
            about.findViewById<View>(R.id.websiteButton).performClick()
            // The expected addresses are the English and Spanish URLs given to AboutParams.
            assertEquals(url, next(about)!!.dataString)
        }
        // Built from the id passed to AboutParams at app start.
        val copyright = "https://www.safecreative.org/work/2101010000000"
        browser(copyright)
        val about = about()
        about.findViewById<View>(R.id.copyrightButton).performClick()
        assertEquals(copyright, next(about)!!.dataString)
    }

    @Test
    fun licencesInOrderWithDividersBetween() {
        val content = tap<LicensesActivity>(about(), R.id.licensesButton).findViewById<LinearLayout>(R.id.contentLayout)
        val views = (0 until content.childCount).map { content.getChildAt(it) }
        // The same order as the License list given to AboutParams.
        assertEquals(listOf("AndroidX", "Material Components", "Koin", "Timber", "Gson"),
                views.map { it.findViewById<TextView>(R.id.licenseName).text.toString() })
        // isShown needs the view and all its ancestors to be visible; only the last entry keeps
        // its divider hidden.
        assertEquals(listOf(true, true, true, true, false), views.map { it.findViewById<View>(R.id.bottomDividerView).isShown })
    }

    @Test
    fun legalPagesByLocale() {
        for ((locale, terms, privacy) in listOf(Triple(english, "terms-and-conditions", "privacy-policy"),
                Triple(Locale("ca"), "terminos-y-condiciones", "politica-de-privacidad"))) {
            Locale.setDefault(locale)
            for ((button, page) in listOf(R.id.termsConditionsButton to terms, R.id.privacyPolicyButton to privacy)) {
                val legal = tap<LegalActivity>(about(), button)
                assertEquals("file:///android_asset/$page.html", shadowOf(legal.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
                // The shadow WebView only records the URL, so this check confirms that the asset
                // file exists.
                assertTrue(app.assets.list("")!!.contains("$page.html"))
            }
        }
    }

    @Test
    fun relatedAppsLeaveThisAppOutAndOpenStoreOrWeb() {
        val related = tap<RelatedAppsActivity>(about(), R.id.relatedAppsButton)
        assertEquals(app.getString(R.string.relatedApps_title), (related as AppCompatActivity).supportActionBar!!.title)
        val list = related.findViewById<RecyclerView>(R.id.recyclerView)
        // The RecyclerView creates no rows until it is measured and laid out; the 5000-pixel
        // height lets every row be created.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 5000)
        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.titleText).text.toString() }
        assertEquals(6, titles.size)
        // This app's own entry is left out of its related apps.
        assertTrue(app.getString(R.string.relatedApps_wifiQrConnect_title) !in titles)
        list.getChildAt(0).performClick()
        assertEquals("market://details?id=com.sampledev.screenshare", next(related)!!.dataString)
        // From here on, unresolvable intents throw, so the market link fails and the click falls
        // back to the web address registered next.
        shadowOf(app).checkActivities(true)
        browser("http://play.google.com/store/apps/details?id=com.sampledev.screenshare")
        list.getChildAt(0).performClick()
        assertEquals("http://play.google.com/store/apps/details?id=com.sampledev.screenshare", next(related)!!.dataString)
    }

    @Test
    fun aboutWithoutParamsCloses() {
        // Opened without parameters, the About screen finishes at once.
        assertTrue(open<AboutActivity>().isFinishing)
    }
}
