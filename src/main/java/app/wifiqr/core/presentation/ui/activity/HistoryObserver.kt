/*
 * Receives each history emission and rebuilds the list's adapter from it.
 */
package app.wifiqr.core.presentation.ui.activity

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.wifiqr.core.domain.model.ScannedCode
import app.wifiqr.core.presentation.ui.adapter.HistoryAdapter
import com.minolin.wifiqrconnect.R
import com.minolin.wifiqrconnect.presentation.ui.activity.HistoryActivity

/**
 * Shows each loaded history in the screen's list.
 */
class HistoryObserver(private val activity: HistoryActivity) : Observer<@JvmSuppressWildcards List<ScannedCode>> {

    /**
     * Each emission gets a new adapter that replaces the old one, and the adapter is also kept on
     * the activity; an empty list shows no rows.
     */
    override fun onChanged(history: List<ScannedCode>) {
        activity.adapter = HistoryAdapter(history, activity.scannedCodeListener)
        activity.findViewById<RecyclerView>(R.id.recyclerView).adapter = activity.adapter
    }
}
