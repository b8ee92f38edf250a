/*
 * Shows a scrolling list of other apps, built from seven hard-coded entries minus the one whose
 * package equals the EXCLUDE extra. Each entry carries a title and description from string
 * resources, a package name and an icon, and the final entry in the list is flagged as last. The
 * opener handed to the adapter takes a selected entry and opens the store page for its package.
 * AboutActivity fills EXCLUDE with its params' package name.
 */
package com.minolin.commonlib.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.minolin.wifiqrconnect.R
import lib.common.about.views.RelatedApp
import lib.common.about.views.RelatedAppListener
import lib.common.about.views.RelatedAppsAdapter

internal class RelatedAppsActivity : AppCompatActivity() {

    /**
     * Created once and handed to the adapter in onCreate.
     */
    private val relatedAppListener = RelatedAppOpener()

    private inner class RelatedAppOpener : RelatedAppListener {
        override fun onRelatedAppSelected(relatedApp: RelatedApp) {
            val appPackage = relatedApp.packageName
            // Tries the store app's market URI first; the catch below falls back to the web store
            // page when no app handles that scheme.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackage"))
            // Open the store in its own task, outside this app's back stack
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                    or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=$appPackage")))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_related_apps)

        // Setup the action bar
        supportActionBar?.setTitle(R.string.relatedApps_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        // The launching intent must supply this extra; if it is missing, the cast throws.
        val exclude = intent.getStringExtra(EXCLUDE) as String
        val apps = ArrayList<RelatedApp>()

        // Each block adds an app only if its package differs from exclude; because exclude is one
        // string, at most one of the seven is skipped.
        if (exclude != "com.sampledev.screenshare") {
            apps.add(
                    RelatedApp(getString(R.string.relatedApps_screenShare_title),
                            getString(R.string.relatedApps_screenShare_description),
                            "com.sampledev.screenshare", R.mipmap.screen_share_logo))
        }

        if (exclude != "com.sampledev.budgetapp") {
            apps.add(
                    RelatedApp(getString(R.string.relatedApps_financeManager_title),
                            getString(R.string.relatedApps_financeManager_description),
                            "com.sampledev.budgetapp", R.mipmap.finance_manager_logo))
        }

        if (exclude != "com.sampledev.wifiqrconnect") {
            apps.add(
                    RelatedApp(getString(R.string.relatedApps_wifiQrConnect_title),
                            getString(R.string.relatedApps_wifiQrConnect_description),
                            "com.sampledev.wifiqrconnect", R.mipmap.wifi_qr_connect_logo))
        }

        if (exclude != "com.sampledev.notificationhistory") {
            apps.add(
                    RelatedApp(getString(R.string.relatedApps_notificationHistory_title),
                            getString(R.string.relatedApps_notificationHistory_description),
                            "com.sampledev.notificationhistory", R.mipmap.notification_history_logo))
        }

        if (exclude != "com.sampledev.superqrcodereader") {
            apps.add(
                    RelatedApp(getString(R.string.relatedApps_superQrCodeReader_title),
                            getString(R.string.relatedApps_superQrCodeReader_description),
                            "com.sampledev.superqrcodereader", R.mipmap.super_qr_code_reader_logo))
        }

        if (exclude != "com.sampledev.pong3d") {
            apps.add(
                    RelatedApp(getString(R.string.relatedApps_pong3D_title),
                            getString(R.string.relatedApps_pong3D_description),
                            "com.sampledev.pong3d", R.mipmap.pong3d_logo))
        }

        if (exclude != "com.sampledev.birthdays") {
            apps.add(
                    RelatedApp(getString(R.string.relatedApps_birthdayReminder_title),
                            getString(R.string.relatedApps_birthdayReminder_description),
                            "com.sampledev.birthdays", R.mipmap.birthday_reminder_logo))
        }

        // At least six entries remain, so the list is never empty here. For example, if exclude
        // matches the final block's package, the entry added just before it is marked last.
        apps[apps.size - 1].isLast = true

        val layout = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layout
        // Tells the RecyclerView that changes in adapter content do not alter its own size.
        findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)

        // Passes the list and the opener that starts the store page for a chosen entry.
        val adapter = RelatedAppsAdapter(apps, relatedAppListener)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        /**
         * Extra key read in onCreate; AboutActivity sets it to its params' package name.
         */
        const val EXCLUDE = "exclude"
    }
}
