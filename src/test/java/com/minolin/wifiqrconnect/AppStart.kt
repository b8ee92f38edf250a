/*
 * Walks the app screen by screen under Robolectric. start grants the camera and sets up the
 * launcher screen. It then loops: each screen settles and is printed, and the next one is built
 * from the intent it started. The helpers pump the main looper and print titles, visible texts,
 * menu items and any open dialog.
 */
package com.minolin.wifiqrconnect

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.minolin.wifiqrconnect.presentation.ui.activity.ScannerActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenu
import org.robolectric.shadows.ShadowDialog

/**
 * The app's start, with Robolectric as its host (not a test: it asserts nothing). It opens the
 * launcher screen with the camera allowed, then each screen the app starts, as Android would, and
 * prints what each one shows.  mvn test -Dtest=AppStart [-Dcamera.picture=FILE]
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // setup drives the activity through create, start and resume, so it is visible and
        // interactive.
        var controller: ActivityController<out Activity> = Robolectric.buildActivity(ScannerActivity::class.java).setup()
        while (true) {
            val activity: Activity = controller.get()
            settle(activity)
            show(activity)
            // The loop ends when a screen starts nothing within the settle time.
            val next = shadowOf(activity).nextStartedActivity ?: return
            // An intent with no component is implicit and would go to another app, so the walk
            // stops there.
            val component = next.component ?: return println("-> leaves the app: $next")
            // The previous screen is paused and stopped but not destroyed, as when a new screen
            // covers it.
            controller.pause().stop()
            @Suppress("UNCHECKED_CAST")
            controller = Robolectric.buildActivity(Class.forName(component.className) as Class<Activity>, next).setup()
        }
    }
}

/** Runs the main looper until the check gives a value, for up to five seconds while other threads work. */
fun <T> poll(check: () -> T?): T? {
    // 100 rounds of 50 ms give the five-second limit, and sleeping between rounds lets background
    // threads progress.
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idle()
        check()?.let { return it }
        Thread.sleep(50)
    }
    return null
}

/** Lets the screen run until it starts another, or five seconds pass. */
fun settle(activity: Activity) {
    // peek leaves the intent queued, so start can still take it with nextStartedActivity.
    poll { shadowOf(activity).peekNextStartedActivity() }
}

fun show(activity: Activity) {
    println("== ${activity.javaClass.simpleName}: ${(activity as? AppCompatActivity)?.supportActionBar?.title ?: activity.title}")
    texts(activity.findViewById(android.R.id.content))
    val menu = RoboMenu(activity)
    activity.onCreateOptionsMenu(menu)
    activity.onPrepareOptionsMenu(menu)
    (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.forEach { println("  [menu] ${it.title}") }
    ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
        println("  [dialog]")
        texts(it.window!!.decorView)
    }
}

private fun texts(view: View) {
    // Hidden subtrees are skipped whole, since isShown is false for every view under a hidden
    // parent.
    if (!view.isShown) return
    if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
    if (view is WebView) println("  [page] ${shadowOf(view).lastLoadedUrl}")
    if (view is ViewGroup) (0 until view.childCount).forEach { texts(view.getChildAt(it)) }
}
