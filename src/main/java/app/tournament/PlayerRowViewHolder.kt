/*
 * Holds one player row's avatar, name and detail views, found once when the holder is created so
 * an adapter can refill them without searching again. The casts assume the row layout uses those
 * view types.
 */
package app.tournament

import android.view.View
import android.widget.TextView
import app.jalrivik.BaseViewHolder
import com.kg.torvevik.PlayerImageView
import com.kg.torvevik.R

class PlayerRowViewHolder(itemView: View) : BaseViewHolder(itemView) {
    val avatar: PlayerImageView
    val nameView: TextView
    val detailView: TextView

    init {
        avatar = itemView.findViewById<View>(R.id.image_avatar) as PlayerImageView
        nameView = itemView.findViewById<View>(R.id.text_name) as TextView
        detailView = itemView.findViewById<View>(R.id.text_detail) as TextView
    }
}
