/*
 * Binds a fixed list of related apps to rows and finds each row's views again on every bind.
 */
package lib.common.about.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.minolin.wifiqrconnect.R

/**
 * One row per related app: logo, title and description. A tap hands the app to the listener.
 */
class RelatedAppsAdapter(private val apps: List<RelatedApp>, private val listener: RelatedAppListener) :
        RecyclerView.Adapter<RelatedAppsAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_related_app, parent, false))

    override fun getItemCount() = apps.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val app = apps[position]
        // icon is a drawable resource id.
        holder.itemView.findViewById<ImageView>(R.id.iconImage).setImageResource(app.icon)
        holder.itemView.findViewById<TextView>(R.id.titleText).text = app.title
        holder.itemView.findViewById<TextView>(R.id.descriptionText).text = app.description
        // Set both ways because holders are reused; otherwise a holder that once showed the last
        // row would keep its divider hidden.
        holder.itemView.findViewById<View>(R.id.dividerView).visibility = if (app.isLast) View.GONE else View.VISIBLE
        // Rebound on every bind so that the click reports the app now shown in this holder.
        holder.itemView.setOnClickListener { listener.onRelatedAppSelected(app) }
    }
}
