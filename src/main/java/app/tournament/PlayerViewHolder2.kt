/*
 * Holds the views of one player row, looked up once in init, and lets callers swap the status line
 * for a colored message.
 */
package app.tournament

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.jalrivik.ListItemHolder
import com.kg.torvevik.PlayerImageView
import com.kg.torvevik.R

/**
 * Recycled list row whose message slot can replace the status line; reset must undo any fading
 * or recoloring a previous bind left behind.
 */
class PlayerViewHolder2(view: View) : ListItemHolder(view) {
    val playerImage: PlayerImageView
    val nameText: TextView
    val positionText: TextView
    val statusText: TextView
    val messageText: TextView

    /**
     * Restores full opacity on the name, position, image and message and resets the message color;
     * visibility and text are left as they are.
     */
    override fun reset() {
        nameText.alpha = 1f
        positionText.alpha = 1f
        playerImage.alpha = 1f
        messageText.apply {
            alpha = 1f
            setTextColor(ContextCompat.getColor(context, R.color.app_text_dark))
        }
    }

    fun showMessage(message: String?, color: Int?) {
        statusText.visibility = View.GONE
        messageText.apply {
            text = message
            // A null color keeps whatever color the message last had.
            color?.let{setTextColor(it)}
            visibility = View.VISIBLE
        }
    }

    init {
        playerImage = view.findViewById(R.id.player_image)
        nameText = view.findViewById(R.id.name_text)
        positionText = view.findViewById(R.id.position_text)
        statusText = view.findViewById(R.id.status_text)
        messageText = view.findViewById(R.id.message_text)
    }
}
