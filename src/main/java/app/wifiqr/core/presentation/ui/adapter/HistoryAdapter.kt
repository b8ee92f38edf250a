/*
 * Binds a fixed list of scans to rows. It looks up the row views on every bind and formats times
 * in the default locale.
 */
package app.wifiqr.core.presentation.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.wifiqr.core.domain.model.ScannedCode
import com.minolin.wifiqrconnect.R
import java.text.DateFormat
import java.util.Date

/**
 * One row per scan: the network's name and the scan date. A tap hands the scan to the listener.
 */
class HistoryAdapter(private val history: List<ScannedCode>, private val listener: ScannedCodeClickListener) :
        RecyclerView.Adapter<HistoryAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * attachToRoot is false because the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_scanned_code, parent, false))

    override fun getItemCount() = history.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val scannedCode = history[position]
        holder.itemView.findViewById<TextView>(R.id.ssidText).text = scannedCode.ssid
        // The timestamp is read as epoch milliseconds.
        holder.itemView.findViewById<TextView>(R.id.dateText).text = DateFormat.getDateTimeInstance().format(Date(scannedCode.timestamp))
        // Rebound on every bind because holders are reused; the lambda captures this position's
        // scan, not the holder.
        holder.itemView.setOnClickListener { listener.onScannedCodeClick(scannedCode) }
    }
}
