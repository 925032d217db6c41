/*
 * Base row view that shows one player: a photo, a name, a username line and optional extras such
 * as a seen label, a send-invite button and an edit or admin icon. Every child view is reached
 * through the binding, which must be assigned before any getter, reset or setter is used, or
 * reading the lateinit throws. setPlayer fills the row from a PlayerProfile, and reset hides the
 * extras again, so a reused row starts plain.
 */
package app.jalrivik

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.binding.AttendeePlayerBinding
import app.clicks.ClickDispatcher
import app.compat.ColorCompat
import app.model2.PlayerProfile
import app.text.StringFormatter
import com.kg.torvevik.AttendeePlayerView
import com.kg.torvevik.PlayerImageView
import com.kg.torvevik.R
import java.util.Locale

abstract class PlayerItemView(context: Context, set: AttributeSet?) : LinearLayout(context, set) {

    val adminIconImg: ImageView
        get() = binding.adminIconImg
    val imageView: PlayerImageView
        get() = binding.imageView
    val usernameLabel: TextView
        get() = binding.usernameLabel
    val nameLabel: TextView
        get() = binding.nameLabel
    private val seenInviteLabel: TextView
        get() = binding.seenInviteLabel
    val editBufferImg: ImageView
        get() = binding.editBufferImg
    private val patsyLeftBuffer: LinearLayout
        get() = binding.patsyLeftBuffer

    fun getUsernameText(): String = usernameLabel.text.toString()
    /**
     * Restores the regular sans-serif name typeface that setPlayer may have changed and hides the
     * extras revealed by showSeenInvite, setEditBufferClick and showSendInvite. The edit icon
     * becomes INVISIBLE rather than GONE, so it still takes up its width in the layout.
     */
    open fun reset() {
        imageView.setImageDrawable(null)
        nameLabel.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL))
        adminIconImg.visibility = View.GONE
        seenInviteLabel.visibility = View.GONE
        editBufferImg.visibility = View.INVISIBLE
        sendInviteButt.visibility = View.GONE
    }
    /**
     * reset hides this label again.
     */
    fun showSeenInvite() {
        this.seenInviteLabel.text = "seen"
        this.seenInviteLabel.visibility = View.VISIBLE
    }
    /**
     * Shows the edit icon and sends its clicks through ClickDispatcher to fn. For admins the icon
     * becomes a star tinted with the gold colour.
     */
    fun setEditBufferClick(fn: (Any?)->Unit, isAdmin: Boolean) {
        this.editBufferImg.setOnClickListener(ClickDispatcher(fn))
        this.editBufferImg.visibility = View.VISIBLE
        if (isAdmin) {
            this.editBufferImg.setImageResource(R.drawable.star_30)
            val color: Int = ColorCompat.getColor(context, R.color.nflGoldColor)
            this.editBufferImg.setColorFilter(color)
        }
    }

    /**
     * Assigned by setPlayer; reading it before the first setPlayer call throws.
     */
    lateinit var playerPath: String
    private val sendInviteButt: Button get() = binding.sendInviteButt
    val rakeIconLayout: RelativeLayout get() = binding.rakeIconLayout
    val rakeCountLabel: TextView get() = binding.rakeCountLabel
    val antennaIconLayout: RelativeLayout get() = binding.antennaIconLayout
    val antennaCountLabel: TextView get() = binding.antennaCountLabel
    val linesIconLayout: RelativeLayout get() = binding.linesIconLayout
    val linesCountLabel: TextView get() = binding.linesCountLabel
    val netIconLayout: RelativeLayout get() = binding.netIconLayout
    val netCountLabel: TextView get() = binding.netCountLabel
    val speakerIconLayout: RelativeLayout get() = binding.speakerIconLayout
    val speakerCountLabel: TextView get() = binding.speakerCountLabel
    val ballIcon: ImageView get() = binding.ballIcon
    val drinkIcon: ImageView get() = binding.drinkIcon
    val plusOnesLabel: TextView get() = binding.plusOnesLabel
    lateinit var binding: AttendeePlayerBinding
    var contactInvite: Boolean = false
    /**
     * Returns the button so the caller can attach its own click handling; reset hides it again.
     */
    fun showSendInvite(): Button {
        this.sendInviteButt.visibility = View.VISIBLE
        return this.sendInviteButt
    }

    /**
     * The left spacer takes the given width, while the edit icon gets at least 42 dp. For example,
     * at density 2.0 and width 60 the icon gets max(60, 84) = 84 px.
     */
    fun setEdgeBuffers(width: Int) {
        this.patsyLeftBuffer.layoutParams.width = width
        this.editBufferImg.layoutParams.width = maxOf(width, (context.resources.displayMetrics.density * 42).toInt())
    }

    fun setPlayer(playerProfile: PlayerProfile, boolean1: Boolean, boolean2: Boolean, flag: Boolean?) {
        this.playerPath = playerProfile.path
        playerProfile.bindToImageView(this.imageView, true)
        this.nameLabel.text = playerProfile.name
        usernameLabel.text = if (boolean2) playerProfile.username
        else StringFormatter.prefixed("@", playerProfile.username)
        // This builds on the label text just set, so the M or W always comes before any @ prefix.
        if (flag != null) {
            val gender: String = if (flag == true) "M" else "W"
            this.usernameLabel.text = "$gender / ${usernameLabel.text}"
        }
        if (boolean1) {
            this.nameLabel.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL))
            // Upper-casing uses the device's default locale, so the result can depend on the
            // language setting.
            this.nameLabel.text = playerProfile.name.uppercase(Locale.getDefault())
        }
    }

    companion object {
        /** The row state a new player row starts in. */
        const val DEFAULT_STATE = 0

        // Shows the player without the bold upper-case name and without a gender prefix
        @JvmStatic
        fun showPlayer(view: AttendeePlayerView, playerProfile: PlayerProfile, rawUsername: Boolean) {
            // Only rawUsername varies here; it decides whether the @ prefix is left off.
            view.setPlayer(playerProfile, false, rawUsername, null)
        }
    }
}
