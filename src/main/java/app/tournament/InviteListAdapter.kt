/*
 * InviteListAdapter builds and fills player rows in one of several modes chosen by viewType2,
 * which is fixed at construction; the parent adapter is always built with 8. Mode 3 inflates its
 * own row layout into a PlayerViewHolder2 and fills it from scratch. Every other mode uses the
 * parent's holder, runs the parent binding first and then adjusts that row. Each mode casts
 * fragment1 to a different fragment type and reads items and sets from it, so viewType2 must match
 * the kind of fragment passed in.
 */
package app.tournament

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import Gb.ClickDispatcher
import I9.FirestoreProvider
import U1.RowActionClickListener
import com.kg.torvevik.R
import f7.StringFormatter
import app.forms.o_2
import app.dispatch.SignInHelpers
import app.jalrivik.BaseViewHolder
import app.jalrivik.ListItemHolder
import u1.ContextCompat
import app.model2.PlayerProfile

class InviteListAdapter(val fragment1: MemberListFragment, val viewType2: Int) : TournamentListAdapter(fragment1, 8) {
    /**
     * Only mode 3 inflates list_item_player_plus_message into a PlayerViewHolder2. Other modes get
     * the parent's holder, which is why bindPlayerRow casts to PlayerViewHolder in those branches.
     */
    override fun createMemberHolder(parentView: ViewGroup): ListItemHolder {
        when (viewType2) {
            3 -> {
                val view = LayoutInflater.from(parentView.context).inflate(
                    R.layout.list_item_player_plus_message, parentView, false
                )
                return PlayerViewHolder2(view)
            }

            else -> return super.createMemberHolder(parentView)
        }
    }

    override fun bindPlayerRow(holder: ListItemHolder, position: Int) {
        when (viewType2) {
            3 -> {
                (holder as? PlayerViewHolder2)?.let {
                    // This is a hard cast, so in mode 3 fragment1 must be a
                    // PlayerSelectionFragment and items[position] must be a PlayerProfile, or a
                    // ClassCastException is thrown.
                    val fragment = (fragment1 as PlayerSelectionFragment)
                    val playerProfile = fragment.items[position] as PlayerProfile

                    // This clears any image a recycled row still holds before bindToImageView sets
                    // the picture for this player.
                    it.playerImage.setImageDrawable(null)
                    it.playerImage.setVisibility(View.VISIBLE)

                    playerProfile.bindToImageView(it.playerImage, true)

                    val nameText = playerProfile.name
                    it.nameText.setText(nameText)

                    // For example, a userName of "player1" is shown as "@player1".
                    val discriminator = StringFormatter.concat("@", playerProfile.userName)
                    it.positionText.setText(discriminator)

                    // The status view is shown only when the player's path is in selectedPlayers.
                    val selectedIconVisible = fragment.selectedPlayers.contains(playerProfile.path)
                    val statusVisibility = if (!selectedIconVisible) View.GONE else View.VISIBLE
                    it.statusText.setVisibility(statusVisibility)

                    // The message view starts hidden for every row. Only the branches below hand
                    // text to showMessage.
                    it.messageText.setVisibility(View.GONE)

                    // unavailablePlayers is checked first, so a path in both sets gets "already
                    // invited". That case dims the row to half opacity and passes a null colour.
                    if (fragment.unavailablePlayers.contains(playerProfile.path)) {
                        it.nameText.setAlpha(0.5f)
                        it.positionText.setAlpha(0.5f)
                        it.playerImage.setAlpha(0.5f)
                        it.messageText.setAlpha(0.5f)
                        it.showMessage("already\ninvited", null)
                    } else if (fragment.declinedPlayers.contains(playerProfile.path)) {
                        val color = ContextCompat.getColor(it.messageText.context, R.color.colorPrimaryDarkAlpha)
                        // Declined rows keep full opacity and pass colorPrimaryDarkAlpha to
                        // showMessage.
                        it.showMessage("previously\ndeclined", color)
                    }
                }
            }

            0 -> {
                super.bindPlayerRow(holder, position)
                (holder as? PlayerViewHolder)?.let {
                    val fragment = (fragment1 as ReactionsFragment)
                    val playerProfile = fragment.items[position] as PlayerProfile

                    // The count is looked up by the player's path in reactionCounts and then shown
                    // in the status view at 18dp.
                    val count = fragment.reactionCounts[playerProfile.path]
                    val countText = it.statusText
                    countText.setText(count)
                    countText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f)
                    countText.setVisibility(View.VISIBLE)
                }
            }

            1 -> {
                super.bindPlayerRow(holder, position)
                (holder as? PlayerViewHolder)?.let {
                    val badge = it.badge
                    badge.setVisibility(View.VISIBLE)
                    badge.setImageResource(2131231093)
                    // The click listener gets the fragment, this row's position and 1. This
                    // requires fragment1 to be a PlayerActionFragment.
                    badge.setOnClickListener(RowActionClickListener(fragment1 as PlayerActionFragment, position, 1))
                }
            }

            2 -> {
                super.bindPlayerRow(holder, position)
                (holder as? PlayerViewHolder)?.let {
                    val fragment = (fragment1 as PaymentTrackingFragment)
                    val playerProfile = fragment.items[position] as PlayerProfile
                    val game = fragment.game
                    // For example, with 5 attendees, positions 0 to 4 are unmarked or get "(left
                    // event)", and positions 5 and up get " *". The paidLeaver check applies only
                    // below that count.
                    val used = game.attendees.size

                    // Rows past the attendee count are marked with an asterisk
                    if (position >= used) {
                        // This appends to the text the parent binding has just set, so it depends
                        // on super.bindPlayerRow running first.
                        it.primaryText.setText(it.primaryText.text.toString().plus(" *"))
                    } else if (game.paidLeaver.contains(playerProfile.path)) {
                        it.primaryText.setText(it.primaryText.text.toString().plus(" (left event)"))
                    }
                }
            }

            else -> {
                super.bindPlayerRow(holder, position)
                (holder as? PlayerViewHolder)?.let {
                    // Every mode other than 0 to 3 expects fragment1 to be a
                    // TeamChangeDialogFragment.
                    val fragment = (fragment1 as TeamChangeDialogFragment)
                    val playerProfile = fragment.items[position] as PlayerProfile

                    // The badge is hidden and unhooked first, so a recycled row shows it only when
                    // every check below passes.
                    it.badge.setVisibility(View.GONE)
                    it.badge.setOnClickListener(null)

                    val game = (fragment).game
                    // The badge appears only if the game is not pending-and-not-full, is not
                    // canceled, and isInvited returns true.
                    if (!game.isPendingAndNotFull()) {
                        if (!game.canceled) {
                            // A document reference is built only when both o_2.m().f and
                            // SignInHelpers.userDocPath are non-null. Otherwise null reaches
                            // isInvited through userDocRef?.g().
                            val fat = o_2.m().f != null &&
                                    SignInHelpers.userDocPath != null
                            val userDocRef = if (fat) {
                                val path = SignInHelpers.userDocPath!!
                                FirestoreProvider.getFirestore().b(path)
                            } else {
                                null
                            }

                            if (game.isInvited(userDocRef?.g())) {
                                it.badge.setVisibility(View.VISIBLE)
                                // ClickDispatcher receives 28, the fragment and this row's
                                // profile.
                                it.badge.setOnClickListener(
                                    ClickDispatcher(
                                        28,
                                        fragment,
                                        playerProfile
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
