/*
 * Fills the history by opening the connect screen with three codes, one of them repeated, and then
 * checks the history screen. The checks cover the row order, hiding duplicates down to two rows,
 * that choice carrying over into a new screen and its menu, the details dialog of a row, showing
 * duplicates again, and Up closing the screen.
 */
package com.minolin.wifiqrconnect

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.minolin.wifiqrconnect.presentation.ui.activity.ConnectActivity
import com.minolin.wifiqrconnect.presentation.ui.activity.HistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenu
import org.robolectric.shadows.ShadowDialog

class HistoryActivityTest : AppTest() {

    private fun rows(history: HistoryActivity): List<String> {
        val list = history.findViewById<RecyclerView>(R.id.recyclerView)
        // The adapter only appears after some wait, and the list is measured and laid out by hand
        // so that its child rows exist to be read.
        waitFor { history.adapter }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.ssidText).text.toString() }
    }

    @Test
    fun listsScansNewestFirstHidesDuplicatesAndShowsDetails() {
        for (code in listOf("WIFI:S:Home;P:one;;", "WIFI:S:Office;P:two;;", "WIFI:S:Home;P:one;;")) {
            val count = history().size
            open<ConnectActivity>(Intent().putExtra("code", code))
            // Each scan is saved asynchronously, so the loop waits for the count to grow before
            // sending the next code, which keeps the saved order fixed.
            waitFor { history().takeIf { it.size > count } }
        }
        val history = open<HistoryActivity>()
        assertEquals(listOf("Home", "Office", "Home"), rows(history))

        select(history, R.id.menuHistory_hideDuplicates)
        waitFor { history.adapter?.takeIf { it.itemCount == 2 } }
        assertEquals(listOf("Home", "Office"), rows(history))
        val reopened = open<HistoryActivity>()
        assertEquals(listOf("Home", "Office"), rows(reopened))
        val menu = RoboMenu(reopened)
        reopened.onCreateOptionsMenu(menu)
        reopened.onPrepareOptionsMenu(menu)
        // The new screen's menu follows the saved hide choice, so only show-duplicates is offered.
        assertFalse(menu.findItem(R.id.menuHistory_hideDuplicates).isVisible)
        assertTrue(menu.findItem(R.id.menuHistory_showDuplicates).isVisible)

        // Child 1 is the Office row, and its dialog must begin with the password line for "two".
        reopened.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val details = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
        assertTrue(details, details.startsWith(app.getString(R.string.scannedCodeDialog_password, "two")))

        select(reopened, R.id.menuHistory_showDuplicates)
        waitFor { reopened.adapter?.takeIf { it.itemCount == 3 } }
        select(reopened, android.R.id.home)
        assertTrue(reopened.isFinishing)
    }
}
