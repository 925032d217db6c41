/*
 * Prepares a game edit screen that copies an existing event one week later, keeping its
 * visibility, admin flag and location, prefilling the entry fee and carrying its attendees and
 * invitees over as preselected invites. onViewCreated requests each of those players, and
 * onConfirmFragmentCreated later keeps the ones getPlayer returns.
 */
package app.tournament

import android.os.Bundle
import android.view.View
import app.jalrivik.PlayerRepository
import app.model2.Event
import app.model2.PlayerProfile
import java.util.Date

class PlayerFilterFragment : GameEditFragment() {
    override fun fillGame(game: Event) {
        super.fillGame(game)
        game.isPublic = initialGame.isPublic
        game.showAdmin = initialGame.showAdmin
        game.location = initialGame.location
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 604800000 ms is 7 × 24 × 3600 × 1000, one week.
        val newStart = initialGame.startTime.time + 604800000 //1 week
        val newEnd = initialGame.endTime.time + 604800000
        setStartDate(Date(newStart))
        setEndTime(Date(newEnd))
        val fee = initialGame.getFutureEntryFee(null)
        if (fee != null) {
            val feeInt = fee.toInt()
            // Integer division drops the remainder, so a fee of 1550 shows as 15.
            binding.noteEditText.setText((feeInt / 100).toString())
        }
        applySavedCounts()
        for (id in buildKeyList()) {
            PlayerRepository.fetchPlayer(id) { }
        }
    }

    fun buildKeyList(): List<String> {
        val idList =
            (initialGame.attendeePaths + initialGame.invitees).toMutableList()
        // Drops the ids MultiLambda.lambda3 flags; distinct then removes anyone who is both
        // attendee and invitee, keeping first order.
        idList.removeAll { MultiLambda.lambda3(it) as Boolean }
        return idList.distinct()
    }

    override fun onConfirmFragmentCreated(confirmFragment: CreateGameFragment) {
        confirmFragment.prepopulatePubLoc = true
        val allInvites = buildKeyList()
        val invitees = ArrayList<PlayerProfile>()
        allInvites.forEach {
            val player = PlayerRepository.getPlayer(it)
            if (player != null) {
                invitees.add(player)
            }
        }
        confirmFragment.preselectedInvites = invitees
    }
}
