/*
 * Holds the views of a cluster row, looked up once by id, and clears them on reset so a recycled
 * row shows nothing stale; a cluster view added to the container is tracked so reset can take it
 * out again.
 */
package app.tournament

import com.kg.torvevik.R
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.kg.torvevik.PlayerClusterView
import com.kg.torvevik.PlayerImageView

class ClusterViewHolder(view: View) : BaseRowViewHolder(view) {
    internal var cluster: PlayerClusterView? = null
    internal val container: ViewGroup = itemView.findViewById(R.id.container)
    internal val image: PlayerImageView = itemView.findViewById(R.id.imageView)
    internal val nameText: TextView = itemView.findViewById(R.id.nameText)
    internal val timeText: TextView = itemView.findViewById(R.id.timeText)
    internal val countText: TextView = itemView.findViewById(R.id.playerCountText)
    internal val divider: View = itemView.findViewById(R.id.divider)

    override fun reset() {
        titleView.text = ""
        image.setImageDrawable(null)
        nameText.text = ""
        timeText.text = ""
        countText.text = ""
        divider.visibility = View.INVISIBLE
        // Removed only when one was added, and nulled so a second reset does not try to remove it
        // twice.
        if (cluster != null) {
            container.removeView(cluster)
            cluster = null
        }
    }
}
