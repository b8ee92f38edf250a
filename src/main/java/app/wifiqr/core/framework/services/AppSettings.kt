/*
 * Wraps a private preferences file with typed properties. Setters write through apply, which
 * returns before the disk write, yet later reads already see the new value.
 */
package app.wifiqr.core.framework.services

import android.content.Context

/**
 * The app's stored preferences.
 */
class AppSettings(context: Context) {

    private val preferences = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)

    var isFirstOpen: Boolean
        get() = preferences.getBoolean("first_open", true)
        set(value) = preferences.edit().putBoolean("first_open", value).apply()

    val scanCount: Int
        get() = preferences.getInt("scan_count", 0)

    var isShowDuplicates: Boolean
        get() = preferences.getBoolean("show_duplicates", true)
        set(value) = preferences.edit().putBoolean("show_duplicates", value).apply()

    /**
     * Reads the stored count, then writes it plus one; the count starts at 0, so the first call
     * stores 1.
     */
    fun incrementScanCount() = preferences.edit().putInt("scan_count", scanCount + 1).apply()
}
