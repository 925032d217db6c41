package app.tournament

import android.view.View
import android.widget.TextView
import com.kg.torvevik.PlayerImageView
import com.kg.torvevik.R

/** Mutual player row: avatar, name and "@username". */
class MutualPlayerViewHolder(view: View) : MutualViewHolder(view) {
    val avatar: PlayerImageView = view.findViewById<PlayerImageView>(R.id.avatar)!!
    val nameText: TextView = view.findViewById<TextView>(R.id.text1)!!
    val usernameText: TextView = view.findViewById<TextView>(R.id.text2)!!
}
