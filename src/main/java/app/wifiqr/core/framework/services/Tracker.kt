/*
 * Writes screen views and scan counts as info log lines, which appear only where a Timber tree is
 * planted.
 */
package app.wifiqr.core.framework.services

import timber.log.Timber

/**
 * Records the app's analytics events in the log.
 */
class Tracker {

    fun trackScreen(screenName: String, screenClass: String) = Timber.i("screen_view: %s (%s)", screenName, screenClass)

    fun trackScanCount(count: Int) = Timber.i("scan_count: %d", count)
}
