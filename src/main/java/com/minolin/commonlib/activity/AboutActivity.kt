package com.minolin.commonlib.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.button.MaterialButton
import com.minolin.wifiqrconnect.R
import timber.log.Timber
import lib.common.about.params.AboutParams
import java.io.Serializable
import java.util.Locale

internal class AboutActivity : AppCompatActivity() {

    private lateinit var params: AboutParams

    /**
     * Set only by loadVersionInfo from the params' id, and read by the index 4 click branch.
     */
    private lateinit var safeCreativeUrl: String

    private fun loadVersionInfo() {
        val appName = params.appName

        val versionName: String
        // Falls back to "?" when the package manager cannot find this package, so the title still
        // shows.
        versionName = try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.e("NameNotFoundException in initialize(): ${e.message}")
            "?"
        }

        val versionText = findViewById<TextView>(R.id.versionText)
        val version = String.format(getString(R.string.about_title, appName, versionName))
        versionText.text = version

        safeCreativeUrl = "https://www.safecreative.org/work/${params.safeCreativeId}"
    }

    private fun setupButtons() {
        // The index picks the branch in ButtonClickListener.onClick, so changing a number here
        // changes what that button opens.
        findViewById<MaterialButton>(R.id.websiteButton).setOnClickListener(ButtonClickListener(0, this))

        findViewById<MaterialButton>(R.id.licensesButton).setOnClickListener(ButtonClickListener(1, this))

        findViewById<MaterialButton>(R.id.termsConditionsButton).setOnClickListener(ButtonClickListener(2, this))

        findViewById<MaterialButton>(R.id.privacyPolicyButton).setOnClickListener(ButtonClickListener(3, this))

        findViewById<MaterialButton>(R.id.copyrightButton).setOnClickListener(ButtonClickListener(4, this))

        findViewById<MaterialButton>(R.id.relatedAppsButton).setOnClickListener(ButtonClickListener(5, this))
    }

    // PUBLIC METHODS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_about)

        try {
            // If the extra is missing or has another type, this cast throws and the catch below
            // closes the activity.
            params = intent.getSerializableExtra("about_params") as AboutParams

            // Setup the action bar
            supportActionBar?.setTitle(R.string.about_name)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setHomeButtonEnabled(true)

            loadVersionInfo()
            setupButtons()
        } catch (e: Exception) {
            // Activity called without proper params
            finish()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * Holds the activity so each branch can read its params and start intents from it.
     */
    private class ButtonClickListener(private val index: Int, private val activity: AboutActivity) : View.OnClickListener {
        override fun onClick(view: View) {
            when (index) {
                0 -> {
                    val locale = Locale.getDefault()
                    // Picks the Spanish URL only when the default locale's language name, shown in
                    // that same locale, is "español"; any other locale gets the English URL.
                    val url = if (locale.displayLanguage.equals("español", ignoreCase = true)) {
                        activity.params.urlEs
                    } else {
                        activity.params.urlEn
                    }

                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    // Starts the viewer only if some app can handle the URL; otherwise the click
                    // does nothing.
                    if (intent.resolveActivity(activity.packageManager) != null) {
                        activity.startActivity(intent)
                    }
                }
                1 -> {
                    val licensesIntent = Intent(activity, LicensesActivity::class.java)
                    // The cast lets the list go into the intent as a Serializable extra, which
                    // LicensesActivity reads back under the same "licenses" key.
                    val licenses = activity.params.licenses as Serializable
                    licensesIntent.putExtra("licenses", licenses)
                    activity.startActivity(licensesIntent)
                }
                2 -> {
                    val intent = Intent(activity, LegalActivity::class.java)
                    intent.putExtra(LegalActivity.CONTENT, LegalActivity.TERMS_CONDITIONS)
                    activity.startActivity(intent)
                }
                3 -> {
                    val intent = Intent(activity, LegalActivity::class.java)
                    intent.putExtra(LegalActivity.CONTENT, LegalActivity.PRIVACY_POLICY)
                    activity.startActivity(intent)
                }
                4 -> {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(activity.safeCreativeUrl))
                    if (intent.resolveActivity(activity.packageManager) != null) {
                        activity.startActivity(intent)
                    }
                }
                5 -> {
                    val relatedIntent = Intent(activity, RelatedAppsActivity::class.java)
                    // Passes this app's package name so the related apps list leaves it out.
                    relatedIntent.putExtra(RelatedAppsActivity.EXCLUDE, activity.params.packageName)
                    activity.startActivity(relatedIntent)
                }
                else -> throw NullPointerException()
            }
        }
    }
}
