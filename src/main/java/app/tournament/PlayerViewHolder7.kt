/*
 * Holds the avatar, name and detail views of one player row, looked up once when the holder is
 * created.
 */
package app.tournament

import android.view.View
import android.widget.TextView
import app.jalrivik.BaseViewHolder
import com.kg.torvevik.PlayerImageView
import com.kg.torvevik.R

class PlayerViewHolder7(view: View) : BaseViewHolder(view) {
    val avatar: PlayerImageView = view.findViewById(R.id.avatar)
    val nameView: TextView = view.findViewById(R.id.name_view)
    val detailView: TextView = view.findViewById(R.id.detail_view)
}
