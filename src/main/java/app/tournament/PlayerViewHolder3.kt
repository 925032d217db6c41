/*
 * Holds the photo, name and badge views of one player row. reset clears the stored name and photo,
 * hides the photo and the badge, and sets the name back to a normal font. This way a recycled row
 * shows nothing of the player it held before until it is bound again.
 */
package app.tournament

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.jalrivik.BaseViewHolder
import com.kg.torvevik.PlayerImageView
import com.kg.torvevik.R

class PlayerViewHolder3(view: View) : BaseViewHolder(view) {
  val photo: PlayerImageView = view.findViewById(R.id.photo)
  val nameText: TextView = view.findViewById(R.id.nameText)
  val badge: ImageView = view.findViewById(R.id.badge)
  var playerName: String? = null

  public override fun reset() {
    this.playerName = null
    photo.setImageDrawable(null)
    photo.visibility = View.GONE
    badge.visibility = View.GONE
    nameText.typeface = Typeface.create("sans-serif", Typeface.NORMAL)
  }
}
