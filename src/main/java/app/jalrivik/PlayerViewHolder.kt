/*
 * List holder for a player row with a photo, name, username, admin badge, invite and status
 * labels, and an optional cluster view placed in the photo container. reset puts every part back
 * to its blank state for reuse, setInviteVisible and showDeclined switch between the invite label
 * and the status text, and a photo click runs whatever clickAction holds at that moment.
 */
package app.jalrivik

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.compat.ColorCompat
import com.kg.torvevik.PlayerClusterView
import com.kg.torvevik.PlayerImageView
import com.kg.torvevik.R

class PlayerViewHolder(view: View) : ListItemHolder(view) {

    /**
     * The layout must contain each of these ids with the matching view type, or the cast fails
     * while the holder is being built.
     */
    val container: ViewGroup = view.findViewById(R.id.photo_container) as ViewGroup
    val photo: PlayerImageView = view.findViewById(R.id.output_image) as PlayerImageView
    val nameLabel = view.findViewById(R.id.name_text) as TextView
    val usernameLabel = view.findViewById(R.id.username_text) as TextView
    val adminBadge = view.findViewById(R.id.admin_badge) as TextView
    val inviteLabel = view.findViewById(R.id.public_indicator) as TextView
    val divider: View = view.findViewById(R.id.divider)
    val statusLabel = view.findViewById(R.id.status_indicator) as TextView
    var clickAction: (() -> Any?)? = null
    var clusterView: PlayerClusterView? = null

    init {
        photo.setOnClickListener(ItemClickListener(this, 0))
    }
    override fun reset() {
        startPos = -1
        adminBadge.visibility = View.GONE
        nameLabel.text = ""
        usernameLabel.text = ""
        photo.setImageDrawable(null)
        photo.visibility = View.GONE
        setInviteVisible(false)
        photo.alpha = 1.0f
        nameLabel.alpha = 1.0f
        usernameLabel.alpha = 1.0f
        divider.visibility = View.GONE
        statusLabel.visibility = View.GONE
        statusLabel.alpha = 1.0f
        // Puts back the normal status colour that showDeclined replaces with the error colour.
        statusLabel.setTextColor(ColorCompat.getColor(statusLabel.context, R.color.m3_primary_10_darker))
        // A cluster view added while binding is taken out of the container and forgotten, so the
        // next binding starts without it.
        if (clusterView != null) {
            container.removeView(clusterView)
            this.clusterView = null
        }
    }
    fun showDeclined() {
        this.inviteLabel.visibility = View.GONE
        // The status text spans two lines, and the invite label is hidden so that only one
        // indicator shows.
        this.statusLabel.text = "previously\ndeclined"
        this.statusLabel.setTextColor(ColorCompat.getColor(statusLabel.context, R.color.m3_error_60))
        this.statusLabel.visibility = View.VISIBLE
    }

    /**
     * Changing the invite label also hides the status label and the divider, so showDeclined must
     * come after this call when both are used.
     */
    fun setInviteVisible(ready: Boolean) {
        val value = if (ready) View.VISIBLE else View.GONE
        inviteLabel.visibility = value
        statusLabel.visibility = View.GONE
        divider.visibility = View.GONE
    }
}
