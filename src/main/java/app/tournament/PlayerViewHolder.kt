/*
 * Finds the player image, title, subtitle, badge and status views once when it is built, so
 * binding code can set them without lookups.
 */
package app.tournament

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.jalrivik.BaseViewHolder
import com.kg.torvevik.PlayerImageView
import com.kg.torvevik.R

/**
 * A player preview item
 *
 */
class PlayerViewHolder(item: View) : BaseViewHolder(item) {
    val playerImage: PlayerImageView = item.findViewById(R.id.player_image)
    /**
     * Uses the same title and subtitle ids as ListItemHolder.
     */
    val primaryText: TextView = item.findViewById(R.id.list_item_title)
    val secondaryText: TextView = item.findViewById(R.id.list_item_subtitle)
    val badge: ImageView = item.findViewById(R.id.list_item_badge)
    val statusText: TextView = item.findViewById(R.id.list_item_status)
}
