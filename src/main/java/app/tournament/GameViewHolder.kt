/*
 * Holds a game row's child views, filling the Explore row's texts from an Event in bind. reset
 * empties and hides its image, cluster, badge, details, footer, menu and root. bind makes only the
 * root visible again, so a holder that went through reset shows just the text lines bind sets.
 */
package app.tournament

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.jalrivik.ListItemHolder
import app.model2.Event
import com.kg.torvevik.PlayerClusterView
import com.kg.torvevik.PlayerImageView
import com.kg.torvevik.R

/**
 * Looks up every child view once, when the holder is created. Made with its ExploreFragment it is
 * the Explore tab's nearby-game row (SpacerViewHolder), which bind fills.
 */
open class GameViewHolder(itemView: View) : ListItemHolder(itemView) {
    val rootLayout: View
    val titleText: TextView
    val playerImage: PlayerImageView
    val playerCluster: PlayerClusterView
    val timeText: TextView
    val statusText: TextView
    val badgeView: View
    val detailsView: View
    val menuButton: ImageView
    val footerView: View

    init {
        rootLayout = itemView.findViewById<View>(R.id.root_layout)
        titleText = itemView.findViewById<TextView>(R.id.title_text)
        playerImage = itemView.findViewById<PlayerImageView>(R.id.player_image)
        playerCluster = itemView.findViewById<PlayerClusterView>(R.id.player_cluster)
        timeText = itemView.findViewById<TextView>(R.id.time_text)
        statusText = itemView.findViewById<TextView>(R.id.status_text)
        badgeView = itemView.findViewById<View>(R.id.badge_view)

        detailsView = itemView.findViewById<View>(R.id.details_frame)
        menuButton = itemView.findViewById<ImageView>(R.id.menu_button)
        footerView = itemView.findViewById<View>(R.id.footer)
    }

    /** Only the Explore row has it. */
    val placeText: TextView? = itemView.findViewById(R.id.place_text)

    @Suppress("UNUSED_PARAMETER")
    constructor(owner: ExploreFragment, itemView: View) : this(itemView)

    /** A nearby game: its title, day and times, type with the player counts, and its place. */
    open fun bind(gameDisplay: GameDisplay) {
        val game = gameDisplay.game as Event
        rootLayout.visibility = View.VISIBLE
        // A null title shows as empty text, as does a missing location below.
        titleText.text = game.title ?: ""
        val times = game.getTimeFormat()
        // The time line reads day, start - end: the day uses the pattern E, MMM d, and both times
        // use the event's own time format.
        timeText.text = game.formatTime("E, MMM d").format(game.startTime) + ", " +
            times.format(game.startTime) + " - " + times.format(game.endTime)
        // The status line reads typeLabel and gameType, then confirmed over maximum players, such
        // as 6/8 players.
        statusText.text = game.typeLabel + " " + game.gameType + ", " +
            game.totalConfirmedPlayers() + "/" + game.totalMaxPlayers() + " players"
        placeText?.text = game.location?.getDisplayLabel() ?: ""
    }

    /**
     * Undoes whatever a bind or other code showed. It clears the player image and cluster,
     * including the cluster's placeholder and loaded-path lists, drops the menu click listener and
     * hides every part down to the root, which bind makes visible again.
     */
    override fun reset() {
        playerImage.setImageDrawable(null)
        playerCluster.removeAllViews()
        playerCluster.placeholderImgs.clear()
        playerCluster.loadedPaths.clear()
        playerImage.setVisibility(View.INVISIBLE)
        playerCluster.setVisibility(View.GONE)
        badgeView.setVisibility(View.GONE)
        detailsView.setVisibility(View.GONE)
        footerView.setVisibility(View.GONE)
        menuButton.setOnClickListener(null)
        menuButton.setVisibility(View.GONE)
        rootLayout.setVisibility(View.GONE)
    }
}
