/*
 * Holds the avatar, name and subtitle views of one player row, found once when the holder is
 * created and reused on every bind.
 */
package app.tournament

import android.view.View
import android.widget.TextView
import app.jalrivik.BaseViewHolder
import com.kg.torvevik.PlayerImageView
import com.kg.torvevik.R

class PlayerViewHolder4(view: View): BaseViewHolder(view) {
    val avatar: PlayerImageView = view.findViewById(R.id.avatar)
    val nameView: TextView = view.findViewById(R.id.nameView)
    val subtitleView: TextView = view.findViewById(R.id.subtitleView)
}
