/*
 * Binds one invitation row: reset returns every view to its default text or hidden state, and bind
 * fills the row from an InvitationItem whose game is an Event. bind sets the avatar and labels,
 * then chooses the divider, badge, status icon and trailing indicator from the current player in
 * BeachDataCache and from the adapter's selected tab. The checkbox is shown only in edit mode.
 * bind only ever makes the badge, badge text and checkbox visible, so otherwise they stay as reset
 * left them.
 */
package app.tournament

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.kg.torvevik.PlayerImageView
import com.kg.torvevik.R
import app.model2.Event
import app.jalrivik.BeachDataCache

class PlayerRowHolder(val adapter: InvitesFragment, view: View) : BaseRowViewHolder(view) {
    val divider: View =
        view.findViewById(R.id.dividerView)
    val avatar: PlayerImageView =
        view.findViewById(R.id.avatarView)
    val nameText: TextView =
        view.findViewById(R.id.primaryText)
    val subtitleText: TextView =
        view.findViewById(R.id.locationText)
    val badgeView: View = view.findViewById(R.id.notificationBadge)
    val badgeText: TextView = view.findViewById(R.id.badgeText)
    val statusIcon: View = view.findViewById(R.id.statusIcon)
    val trailingIndicator: View = view.findViewById(R.id.chevronView)
    val iconImage: ImageView = view.findViewById(R.id.iconImage)
    val selectCheckBox: CheckBox =
        view.findViewById(R.id.rowCheckBox)

    override fun reset() {
        titleView.setText("")
        divider.setVisibility(View.INVISIBLE)
        avatar.setImageDrawable(null)
        nameText.setText("")
        subtitleText.setText("")
        badgeView.setVisibility(View.INVISIBLE)
        badgeText.setVisibility(View.INVISIBLE)
        statusIcon.setVisibility(View.INVISIBLE)
        iconImage.setVisibility(View.GONE)
        val checkBox: CheckBox = selectCheckBox
        checkBox.setVisibility(View.GONE)
        checkBox.setChecked(false)
    }

    override fun bind(game: GameLoadTask) {
        // Any item that is not an InvitationItem, or whose game is not an Event, makes these casts
        // throw.
        val invitation = game as InvitationItem
        val updated = (invitation.game as Event).canSignUpNow()

        val avatarView = avatar
        invitation.playerList?.bindToImageView(avatarView, true)

        val nameTextView = nameText
        val primary = invitation.timeLabel
        nameTextView.setText(primary)
        val subtitleTextView = subtitleText
        val subtitle = invitation.dateLabel
        subtitleTextView.setText(subtitle)

        val item = invitation.game as Event
        val currentPlayer = BeachDataCache.getConfig()
        // Without a current player config the invite counts as unseen.
        var seen = if (currentPlayer != null) {
            item.seenInviteList.contains(currentPlayer.path)
        } else {
            false
        }
        var divVis = View.INVISIBLE
        // The row counts as seen when the player's path is in seenInviteList or sign-up is open
        // now. Example: unseen and closed gives a visible divider; unseen but open hides it.
        if (!seen && updated == false) {
            seen = false
        } else {
            seen = true
        }
        if (!seen) {
            divVis = View.VISIBLE
        }
        divider.setVisibility(divVis)
        if (updated) {
            badgeView.setVisibility(View.VISIBLE)
            badgeText.setVisibility(View.VISIBLE)
        }
        val tabs = adapter.getTopTabBar()
        val sentTab = tabs.getCheckedButtonId() == R.id.tabSentEvents
        // Hidden on the Sent tab and whenever sign-up is open, so the status icon and the badge
        // never show together.
        val statusVis =
            if (!sentTab && BeachDataCache.getConfig() != null && BeachDataCache.getConfig()!!
                    .hasUnseenUpdate(item) && !updated
            ) View.VISIBLE else View.INVISIBLE
        statusIcon.setVisibility(statusVis)
        // Shown when the current player's path is in mutePlayerPaths, except on the Sent tab.
        val trailVis =
            if (!sentTab && BeachDataCache.getConfig() != null && item.mutePlayerPaths.contains(
                    BeachDataCache.getConfig()!!.path
                )
            ) View.VISIBLE else View.INVISIBLE
        trailingIndicator.setVisibility(trailVis)
        if (adapter.editMode) {
            // In edit mode the checkbox mirrors whether the adapter currently holds this
            // invitation.
            val selected = adapter.containsItem(invitation)
            selectCheckBox.setChecked(selected)
            selectCheckBox.setVisibility(View.VISIBLE)
        }
    }
}
