/*
 * Keeps a row's avatar, two text lines and icon, each looked up once by ID when the holder is
 * built, and sets the inherited startPos to -1.
 */
package app.tournament

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.kg.torvevik.PlayerImageView
import com.kg.torvevik.R

class PlayerViewHolder5(itemView: View) : BaseViewHolder(itemView) {
    val avatar: PlayerImageView
    val nameText: TextView
    val subtitleText: TextView
    val icon: ImageView

    init {
        startPos = -1
        avatar = itemView.findViewById(R.id.avatar)
        nameText = itemView.findViewById(R.id.text1)
        subtitleText = itemView.findViewById(R.id.text2)
        icon = itemView.findViewById(R.id.icon)
    }
}
