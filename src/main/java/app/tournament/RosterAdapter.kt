package app.tournament

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import app.jalrivik.ListItemHolder
import app.jalrivik.PlayerItemView
import app.jalrivik.ResultCache
import app.binding.AttendeePlayerBinding
import app.dispatch.userDocument
import app.handlers.DispatchLambda
import app.listeners.ViewClickHandler
import app.model2.PlayerProfile
import app.ui.listeners.ClickDispatcher
import androidx.core.content.ContextCompat as ColorCompat
import com.kg.torvevik.R

// view types: 0 player, 1 placeholder, 2 header, 3 phone invite, 4 empty list
class RosterAdapter(private val fragment: GameAttendeesFragment) : ListAdapter<ListItem, ListItemHolder>(ItemDiffCallback) {
    override fun getItemViewType(position: Int): Int {
        val tabState = fragment.getSelectedTabState()
        // A negative index marks a header row; zero up to players.size are the loaded players, and
        // in the INVITED tab phone invites come straight after them.
        val playerIndex = GameAttendeesFragment.adjustIndexForHeaders(position, tabState)
        // Order matters here: header rows are tested first, then loaded players, then phone
        // invites. Any position left over becomes a placeholder or the empty-list row. For
        // example, in the INVITED tab with 5 players and 2 phone invites, indexes 5 and 6 give
        // type 3, and index 7 gives 1 or 4.
        return when {
            playerIndex < 0 -> 2
            playerIndex < tabState.players.size -> 0
            // Phone invites only take up rows in the INVITED tab. In other tabs the first index
            // past the players falls straight through to the placeholder or empty checks.
            tabState.playerType == RosterMode.INVITED
                    && playerIndex < tabState.players.size + fragment.phoneInvites.size -> {
                3
            }

            // A loading spinner or pending state is shown while the tab is busy, or while phone or
            // team invite requests are outstanding. The empty-list message appears only once none
            // of these hold.
            tabState.isBusy || fragment.phoneInvitesRequested
                    || fragment.teamInvitesSent -> 1

            else -> 4
        }
    }

    /**
     * Binds rows by the view type stored in holder.endPos at creation rather than by calling
     * getItemViewType again. Both paths read the same tab state, so the two stay in step only
     * while that state does not change between creating and binding a holder.
     */
    override fun onBindViewHolder(holder: ListItemHolder, position: Int) {
        // Records the adapter position on the holder before any other binding step runs.
        holder.startPos = position
        // Called before any binding because the branches below only ever make views visible and
        // never hide them again. State left over from a recycled row has to be cleared first.
        holder.reset()
        val tabState = fragment.getSelectedTabState()
        val adjustedIndex = GameAttendeesFragment.adjustIndexForHeaders(position, tabState)
        when (holder.endPos) {
            0 -> {
                // Only reached for view type 0, where getItemViewType has already checked that
                // adjustedIndex lies inside players.
                val player = tabState.players[adjustedIndex] as PlayerProfile
                val memberHolder = holder as? AttendeeViewHolder ?: return
                val tabState = fragment.getSelectedTabState()
                val ps = tabState.isActive
                val aci = memberHolder.playerView

                val rosterModeType = tabState.playerType
                // The full attendee row, with counts and icons, is drawn only when the tab is
                // active and the player has an entry in attendeesById. Every other case takes the
                // plain profile branch further down.
                if (ps && fragment.attendeesById[player.path] != null) {
                    val invite = fragment.attendeesById[player.path]!!
                    aci.setPlayer(player, false, false, null)
                    // The plus-ones label reads "+" and the count, so 2 shows "+2". Nothing is
                    // shown for zero or negative values.
                    if (invite.plusOnes > 0) {
                        aci.plusOnesLabel.visibility = View.VISIBLE
                        val p1String = "+" + invite.plusOnes
                        aci.plusOnesLabel.text = p1String
                    }
                    // Equipment counts follow one pattern: any count above zero shows the icon,
                    // and the numeric label is added only above one. So tunes 1 shows just the
                    // speaker icon, while tunes 3 adds "3" beside it. Drink and ball have no count
                    // label.
                    if (invite.tunes > 0) {
                        aci.speakerIconLayout.visibility = View.VISIBLE
                        if (invite.tunes > 1) {
                            aci.speakerCountLabel.text = invite.tunes.toString()
                            aci.speakerCountLabel.visibility = View.VISIBLE
                        }
                    }
                    if (invite.drink > 0) {
                        aci.drinkIcon.visibility = View.VISIBLE
                    }
                    if (invite.rake > 0) {
                        aci.rakeIconLayout.visibility = View.VISIBLE
                        if (invite.rake > 1) {
                            aci.rakeCountLabel.text = invite.rake.toString()
                            aci.rakeCountLabel.visibility = View.VISIBLE
                        }
                    }
                    if (invite.net > 0) {
                        aci.netIconLayout.visibility = View.VISIBLE
                        if (invite.net > 1) {
                            aci.netCountLabel.text = invite.net.toString()
                            aci.netCountLabel.visibility = View.VISIBLE
                        }
                    }
                    if (invite.antennae > 0) {
                        aci.antennaIconLayout.visibility = View.VISIBLE
                        if (invite.antennae > 1) {
                            aci.antennaCountLabel.text = invite.antennae.toString()
                            aci.antennaCountLabel.visibility = View.VISIBLE
                        }
                    }
                    if (invite.lines > 0) {
                        aci.linesIconLayout.visibility = View.VISIBLE
                        if (invite.lines > 1) {
                            aci.linesCountLabel.text = invite.lines.toString()
                            aci.linesCountLabel.visibility = View.VISIBLE
                        }
                    }
                    if (invite.ball > 0) {
                        aci.ballIcon.visibility = View.VISIBLE
                    }
                    // all actions below this point disabled for canceled event.
                    if (!fragment.game.canceled) {
                        // Action buttons are chosen in priority order. A COACHING tab entry for an
                        // invited player comes first, then the current user's own row, then any
                        // other row, but only while more invites are allowed.
                        if (rosterModeType == RosterMode.COACHING
                            && fragment.canInviteMore()
                            && fragment.game.isInvited(player.path)
                        ) {
                            aci.setActionButton(InviteAction(fragment, player, 0), true)
                        } else if (player.path == userDocument()?.path) {
                            // The user's own row gets the StatsAction variant with code 0 and the
                            // button kept visible. Other players get code 1 further down.
                            aci.setActionButton(StatsAction(fragment, invite, 0), false)
                        } else if (fragment.canInviteMore()) {
                            aci.setActionButton(StatsAction(fragment, invite, 1), shouldHideButton = false)
                        }
                    }
                    if (fragment.game.isInvited(invite.playerName)) {
                        aci.adminIconImg.visibility = View.VISIBLE
                    }
                } else {
                    // This branch covers rows outside an active tab or players without an attendee
                    // record. The action offered depends on the tab mode and the game's waitlist
                    // and open state.
                    PlayerItemView.showPlayer(aci, player, false)
                    if (fragment.canInviteMore()) {
                        // A waitlisted player in the INVITED tab gets one of two InviteAction
                        // variants, chosen by whether the game is fully open. The hide flag
                        // differs between the two.
                        if (rosterModeType == RosterMode.INVITED && fragment.game.waitlist.contains(player.path)) {
                            if (!fragment.game.isFullyOpen()) {
                                aci.setActionButton(InviteAction(fragment, player, 1), false)
                            } else {
                                aci.setActionButton(InviteAction(fragment, player, 2), true)
                            }
                        } else if (rosterModeType == RosterMode.INVITED) {
                            aci.setActionButton(InviteAction(fragment, player, 3), true)
                            val path = player.path
                            // The seen marker is added only for a non-null path that appears in
                            // the game's seenInviteList.
                            if (path != null && fragment.game.seenInviteList.contains(path)) {
                                aci.showSeenInvite()
                            }
                        } else if (rosterModeType == RosterMode.SEEKING_INVITE && !fragment.game.canJoin(null)) {
                            val requestInviteButton = aci.showSendInvite()
                            requestInviteButton.setOnClickListener(ViewClickHandler(fragment, requestInviteButton, player, 1))
                        } else if (rosterModeType == RosterMode.MY_TEAM && fragment.inviteLists?.invitees?.contains(player.path) == true) {
                            // this is an invite from a team
                            val attendee = fragment.game.findAttendee(userDocument()?.path)
                            // The team-invite action is added only when the current user's
                            // attendee entry names the user's own path as teamCaptain.
                            if (attendee?.teamCaptain == userDocument()?.path) {
                                aci.setActionButton(DispatchLambda(fragment, attendee, player, 12), true)
                            }
                        }
                    }
                    // Runs whether or not more invites are allowed. In divisioned games, a player
                    // eligible in no division gets the red ineligible icon in the admin slot.
                    if (fragment.game.hasDivisions() && !fragment.game.isEligibleInAnyDivision(player.path, false)) {
                        with(aci) {
                            adminIconImg.visibility = View.VISIBLE
                            adminIconImg.setImageResource(R.drawable.round_ineligible_24)
                            adminIconImg.setColorFilter(ColorCompat.getColor(context, R.color.red))
                        }
                    }
                }

                // Converts 25 dp to pixels and truncates. At density 2.0 this gives 50, and at
                // density 1.5 it gives 37.5, which becomes 37.
                aci.setEdgeBuffers((25 * fragment.resources.displayMetrics.density).toInt())
            }
            3 -> {
                val memberHolder = holder as? AttendeeViewHolder ?: return
                // Phone invites follow the players, so with players.size 5 an adjustedIndex of 6
                // reads phoneInvites[1].
                val phone = fragment.phoneInvites[adjustedIndex - tabState.players.size]
                // Phone invites have no stored profile, so a throwaway PlayerProfile carries the
                // number as its username for setPlayer to display.
                val player = PlayerProfile().also {
                    it.name = "unknown name"
                    it.setUsername(phone)
                }
                val aci = memberHolder.playerView
                aci.setPlayer(player, false, true, null)
                aci.contactInvite = true
                val text = ResultCache.cache[phone]
                // The cached text replaces the placeholder name only while the view is still a
                // contact invite showing this same number. With no cache entry the name stays
                // "unknown name".
                if (text != null && aci.contactInvite && aci.getUsernameText() == phone) {
                    aci.nameLabel.text = text
                }
                aci.setEdgeBuffers((25 * fragment.resources.displayMetrics.density).toInt())
            }
            2 -> {
                // Header indexes are negative: -1 maps to games[0], -2 to games[1] (the headers
                // adjustIndexForHeaders counts).
                val header = tabState.games[-adjustedIndex - 1] as Pair<*, *>
                // The second element of the header pair is used as the header text.
                holder.itemView.findViewById<TextView>(R.id.header_text).setText(header.second as CharSequence?)
            }
            4 -> {
                val emptyTextView = holder.itemView.findViewById<TextView>(R.id.empty_text)
                var waitlistPosition: Int? = null
                // Default message, replaced below when the tab is hidden.
                emptyTextView.text = "  This list is empty."
                if (tabState.isHidden) {
                    val userDocPath = userDocument()?.path
                    // A waitlist position is looked up only for a signed-in user who is on the
                    // waitlist. Otherwise the hidden message is shown without a position.
                    if (fragment.game.isOnWaitlist(userDocPath) && userDocPath!= null) {
                        waitlistPosition = if (fragment.game.waitlist.contains(userDocPath)) {
                            // In coed-split games the position counts within the male or female
                            // list that contains the user, not within the combined waitlist.
                            val d = if (fragment.game.coedSplit) {
                                if (fragment.game.mWaitlist.contains(userDocPath))
                                    fragment.game.mWaitlist.indexOf(userDocPath)
                                else
                                    fragment.game.wWaitlist.indexOf(userDocPath)
                            } else
                                fragment.game.waitlist.indexOf(userDocPath)
                            // An index of -1 becomes null so that no position sentence is added.
                            if (d != -1) d else null
                        } else {
                            // may be within a division of the event
                            val div = fragment.game.divisions.find { it.waitlistPaths.contains(userDocPath) }
                            // If no division's waitlist holds the path, the position stays null.
                            // Otherwise it is the index within that division's male, female or
                            // general list, again split by coedSplit.
                            if (div == null) {
                                null
                            } else if (fragment.game.coedSplit) {
                                if (div.maleWaitlistPaths.contains(userDocPath)) {
                                    div.maleWaitlistPaths.indexOf(userDocPath).let {
                                        if (it == -1) null else it
                                    }
                                }
                                else {
                                    div.womanWaitlistPaths.indexOf(userDocPath).let {
                                        if (it == -1) null else it
                                    }
                                }
                            }
                            else {
                                div.waitlistPaths.indexOf(userDocPath).let {
                                    if (it == -1) null else it
                                }
                            }
                        }
                    }
                    // Indexes are zero-based, so index 2 reads "You are 3 on the waitlist."
                    emptyTextView.text = "  Hidden until an hour before start time." +
                            (if (waitlistPosition != null) " You are ${waitlistPosition + 1} on the waitlist." else
                                ""
                                    )
                }
            }
        }
    }

    /**
     * Types 0 and 3 share the attendee player layout and holder class, so both bind branches can
     * cast to AttendeeViewHolder. Type 1, along with any other unlisted type, falls to the plain
     * attendee layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItemHolder {
        val holder = when (viewType) {
            0, 3 -> {
                val binding = AttendeePlayerBinding.inflate(LayoutInflater.from(parent.context), parent)
                // Stores the binding on its own root view, where the row view can reach its child
                // views.
                binding.rootView.binding = binding
                AttendeeViewHolder(fragment, binding.rootView).also {
                    // Only real player rows get the row click handler. Phone invite rows use the
                    // same layout but have no click action.
                    if (viewType == 0) {
                        it.itemView.setOnClickListener(ClickDispatcher(14, fragment, it))
                    }
                }
            }

            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.attendee_header, parent, false)
                ListItemHolder(view)
            }

            4 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.attendee_empty, parent, false)
                ListItemHolder(view)
            }

            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.attendee, parent, false)
                ListItemHolder(view)
            }
        }
        // onBindViewHolder reads this value instead of asking for the view type again. Type 1 has
        // no bind branch there, so a placeholder row shows its layout as inflated.
        holder.endPos = viewType
        return holder
    }
}
