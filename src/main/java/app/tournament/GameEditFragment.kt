/*
 * Edit screen that reuses the game-creation form and pre-fills every control from the game passed
 * in the fragment arguments. onCreate must store that game before onViewCreated copies its title,
 * times, player limits, type, levels and switches into the inherited views. The game's time zone
 * and organization also feed the creator's own lookups through the overrides. applySavedCounts
 * separately restores the signed-in organizer's own attendance choices from the game's attendee
 * list.
 */
package app.tournament

import android.os.Bundle
import android.view.View
import app.jalrivik.PlayerPhotoResolver
import app.dispatch.SignInHelpers
import app.firebase.FirestoreProvider
import app.forms.getFirebaseAuth
import app.model2.Event
import java.util.TimeZone

open class GameEditFragment : GameCreator() {
    /**
     * Set in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var initialGame: Event
    fun originalGame(): Event = initialGame

    final override fun clearMenu() = Unit

    final override val timeZone: TimeZone?
        get() = initialGame.timeZone

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing "BV_GAME" entry throw NullPointerException.
        initialGame = arguments?.getParcelable("BV_GAME")!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null or blank title leaves the input as the creator set it.
        if (initialGame.title != null && !initialGame.title!!.isBlank()) {
            titleInput.setText(initialGame.title)
        }

        setStartDate(initialGame.startTime)
        setEndTime(initialGame.endTime)
        minPlayersCounter.setValue(initialGame.minPlayers)
        maxPlayersCounter.setValue(initialGame.maxPlayers)
        checkButtonAtIndex(genderTypeGroup, initialGame.genderType.value)

        // Map the game type onto the toggle group's button order
        var gameTypeIndex = initialGame.gameType.value
        // Types 0 to 2 keep their index. 3 maps to 2, 4 stays 4, 5 maps to 3, and anything from 6
        // up maps to 5. For example, type 5 checks the fourth button.
        if (gameTypeIndex >= 3) {
            gameTypeIndex = when (gameTypeIndex) {
                3 -> 2
                4 -> 4
                5 -> 3
                else -> 5
            }
        }
        checkButtonAtIndex(gmTypeGroup, gameTypeIndex)

        // Clearing first ensures only the saved levels end up checked. The primary level is
        // checked, then each secondary level is added to the same group.
        levelTypeGroup.clearChecked()
        checkButtonAtIndex(levelTypeGroup, initialGame.gameLevel.value)

        initialGame.gameLevelsSecondary.forEach {
            checkButtonAtIndex(levelTypeGroup, it.value)
        }

        binding.doublesDetails.setText(initialGame.detailsText)
        binding.sportSwitch.isChecked = initialGame.allowPlusOnes
        outdoorSwitch.isChecked = initialGame.allowNonplayers
        binding.reminderSwitch.isChecked = initialGame.waitlistOn
        showView(binding.coedLayout)
        coedSplitSwitch.isChecked = initialGame.coedSplit
        binding.repeatSwitch.isChecked = initialGame.hidePlayerCounts
        binding.coedMmfSwitch.isChecked = initialGame.hideAttendees
        binding.womanOnlySwitch.isChecked = initialGame.hideInvitees

        // The bitmap for the game's event path is delivered asynchronously to ActionLambda kind 16
        // bound to this fragment.
        PlayerPhotoResolver.loadBitmap(initialGame.eventPath, ActionLambda(this, 16)::invoke)
    }

    /**
     * Reverse lookup: selects the first handle whose mapped value equals the game's organization.
     * No organization, or no matching value, selects null.
     */
    final override fun restoreOrganization(
        organizationIds: List<String?>?,
        handleMap: LinkedHashMap<String, String>,
    ) {
        val organization = initialGame.organization
        if (organization != null) {
            val handle = handleMap.entries.firstOrNull { it.value == organization }?.key
            if (handle != null) {
                selectOrganization(handle)
                return
            }
        }
        selectOrganization(null)
    }

    /**
     * Finds the first attendee whose playerName equals the signed-in user's document path, then
     * copies that attendee's counts into the organizer controls. When no attendee matches, nothing
     * changes.
     */
    fun applySavedCounts() {
        initialGame.attendees.firstOrNull { attendee ->
            val userPath = if (getFirebaseAuth().currentUser != null && SignInHelpers.userDocPath != null) {
                FirestoreProvider.firestore().document(SignInHelpers.userDocPath!!)
            } else null
            attendee.playerName == userPath?.path
        }?.also { attendee ->
            if (attendee.ball > 0) binding.organizerAttendingSwitch.isChecked = true
            binding.organizerPlayersStepper.selectedCount = attendee.lines
            binding.organizerAttendeesStepper.selectedCount = attendee.antennae
            binding.organizerSidelinesStepper.selectedCount = attendee.rake
            binding.organizerTeamsStepper.selectedCount = attendee.tunes
            binding.organizerExtrasStepper.selectedCount = attendee.net
            if (attendee.drink > 0) binding.organizerWaitlistOnSwitch.isChecked = true

            // A null isMale leaves the toggle untouched. true checks index 0 and false checks
            // index 1.
            attendee.isMale?.let {
                checkButtonAtIndex(organizerMfType, if (it) 0 else 1)
            }

            organizerPlusOnesStepper.setValue(attendee.plusOnes)
            // The guests switch is the inverse of isPlaying.
            organizerGuestsSwitch.isChecked = !attendee.isPlaying
            organizerAttendeesSwitch.isChecked = attendee.isAttending
        }
    }
}
