/*
 * Lets the organizer change an existing event. onViewCreated seeds the form from originalGame(),
 * and two controls feed the location: the location button via onLocationResult and the
 * recent-locations spinner via onValue; both set locationChanged. onSubmit builds a fresh Game
 * through fillGame, validates it, packs its fields into a parameter map and hands that to
 * submitGame together with a dialog that shows the outcome. The public-visibility flags live in
 * fields and reach the Game only through fillGame while the public switch is on. Once the original
 * event has started, disableFormFields locks the schedule, type and visibility controls.
 */
package app.tournament

import android.Manifest
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.ArrayAdapter
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import app.jalrivik.ActivityLauncher
import app.jalrivik.LocationStore
import app.jalrivik.PlayerPhotoResolver
import app.jalrivik.ValueListener
import app.checkout.ActionHandlerLambda
import app.dialogs.MessageDialog
import app.dispatch.SignInHelpers
import app.firebase.FirestoreProvider
import app.forms.getFirebaseAuth
import app.model2.Game
import app.model2.Place2
import app.tasks.ConversationTaskListener
import app.ui.events.CheckedChangeDispatcher
import io.ktor.utils.io.internal.p_2
import java.util.TimeZone
import kotlin.math.max

/**
 * Edit an existing play date
 */
open class EditGameFragment : GameEditFragment(), ActivityLauncher, ValueListener {

    /**
     * Seeded from originalGame() in onViewCreated. fillGame applies them only while the public
     * switch is checked, so turning the switch off sends false without losing the stored choice.
     */
    var publicShowAdmin = false
    var publicOpenAccess = false
    /**
     * Sent as publicNotifyNearby in onSubmit without the public-switch check that applies to the
     * other two flags.
     */
    var publicNotifyNearby = false
    /**
     * Set by onLocationResult and onValue. onSubmit adds the location to the recent store only
     * when this is true.
     */
    var locationChanged = false

    /**
     * The stepper's minimum as first read. Keeping it lets updateMinPlayerCount raise the floor
     * from this baseline on every call, not from a floor it already raised.
     */
    var minPlayerCountCache : Int? = null

    override fun screenTitle() : String {
        return "Edit Event"
    }

    override fun onReady() {

        // If the user has declined before, only an explanation dialog is shown and no request is
        // made. Otherwise the request goes out with code 1, and its result arrives in
        // onRequestPermissionsResult.
        if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
            MessageDialog.newMessageDialog("Beach Volleyball app needs location permission to edit location.",
                    "Location Permission")
                    .show(parentFragmentManager, "eg_locperm")
        }
        else {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1)
        }
    }

    override fun fillGame(event: Game) {
        super.fillGame(event)

        // Example: switch off with publicShowAdmin true gives showAdmin false; switch on gives
        // true.
        event.isPublic = publicSwitch().isChecked
        event.showAdmin = publicSwitch().isChecked && publicShowAdmin
        event.openAccess = publicSwitch().isChecked && publicOpenAccess
        // Read from the button, so a place chosen from either picker ends up here.
        event.location = locationButton().location
    }

    /**
     * Overridden with an empty body, so the parent's past-date handling does nothing on this
     * screen.
     */
    override fun resetIfPast() {}

    /**
     * Registered in onCreate under both dialog result keys, so one handler receives the results of
     * both dialogs.
     */
    val dialogListener = ActionHandlerLambda(this, 18)

    override fun onLocationResult(place: Place2?) {

        locationButton().updateState(place, true)
        locationChanged = true
    }

    override fun isTemplate(): Boolean {
        // True only for EditRecurringTemplateDialog instances, which inherit this screen.
        return this is EditRecurringTemplateDialog
    }

    override fun showTournamentInfo() {
        MessageDialog.newMessageDialog("If you want to turn on/off tournament mode from this event, go back and " +
                "find that option in the event's menu.", "Tournament Mode")
            .show(parentFragmentManager, "cg_tournamentinfo")
    }

    open fun disableFormFields() {

        // isStartedWithin(0) serves as the "already started" test. When it holds, fields whose
        // change would alter a running event are disabled, and the tournament overlay is hidden so
        // its click listener cannot fire.
        if (originalGame().isStartedWithin(0)) {
            binding!!.dateButton.isEnabled = false
            startTimeButton().isEnabled = false
            endTimeButton().isEnabled = false
            gameTypeSpinner().isEnabled = false
            genderSpinner().isEnabled = false
            levelSpinner().isEnabled = false
            secondaryTypesButton().isEnabled = false
            binding!!.secondaryLevelsButton.isEnabled = false
            binding!!.coedSplitSwitch.isEnabled = false
            recurringSwitch().isEnabled = false
            publicSwitch().isEnabled = false
            binding!!.tournamentModeOverlay.visibility = View.GONE
        }
    }

    /** Calls the edit function and reports the result in the dialog. */
    open fun submitGame(params: HashMap<String, Any?>, dialog: MessageDialogFragment) {
        // The result of the call chain goes to ConversationTaskListener together with the dialog,
        // which is how the outcome reaches the user.
        p_2.B().a("gamecreateedit-editGame").h(params)
                .continueWith(ConversationTaskListener(21, dialog, this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both result keys route to the same handler.
        setFragmentResultListener("simpleMsgDialog", dialogListener::invoke)
        setFragmentResultListener("pubDetailsDialog", dialogListener::invoke)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded so the location button can react to the request made in onReady.
        locationButton().onPermissionResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()

        // binding is null when no view exists, so the button is only touched when one does.
        if (binding != null) {
            locationButton().apply {
                // If permission was granted while the screen was paused, the button may still show
                // the prompt text, so it is switched back to its normal label.
                if (hasLocationPermission() && text == permissionMessage) {
                    text = normalText
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Seeded before the public-switch listener is attached further down, so this assignment
        // does not reach the dispatcher.
        publicSwitch().isChecked = originalGame().isPublic
        publicShowAdmin = originalGame().showAdmin
        publicOpenAccess = originalGame().openAccess
        locationButton().setState(originalGame().location)

        if (originalGame().hasCategory()) {
            val category = originalGame().categoryName
            // Example: a category named "Youth" gives "Youth Player Count (min, max)".
            binding!!.playerCountLabel.text = "$category Player Count (min, max)"
            binding!!.eventTypeLabel.text = "$category Event Type"
        }

        updateMinPlayerCount()

        // Tournament mode cannot be toggled here. The switch only mirrors whether
        // hasDivision(null, true) holds.
        binding!!.tournamentModeSwitch.isEnabled = false
        binding!!.tournamentModeSwitch.isChecked = originalGame().hasDivision(null, true)

        // Recurrence is fixed when editing, and the create-only layout is swapped for the
        // edit-only one.
        recurringSwitch().isEnabled = false

        binding!!.createOnlyLayout.visibility = View.GONE
        binding!!.editOnlyLayout.visibility = View.VISIBLE

        locationButton().delegateListener = this

        publicSwitch().setOnCheckedChangeListener(CheckedChangeDispatcher(this, 3))

        // Fill in Recent Locations picker
        val locations = LocationStore.recentLocations
        // With no recent locations the button is disabled and dimmed to half opacity. Otherwise
        // the spinner gets one label per stored location, in store order, so a spinner index
        // matches the index onValue reads back.
        if (locations.isEmpty()) {
            binding!!.recentLocationsButton.isEnabled = false
            binding!!.recentLocationsButton.alpha = 0.5f
        }
        else {
            // requireContext below needs an attached context, so the whole picker setup is skipped
            // without one.
            if (context != null) {
                binding!!.recentLocationsButton.setOnClickListener(EditDetailsClickListener(this, 0))

                val l_displayLabels = locations.map { it.getDisplayLabel() }.toTypedArray()

                binding!!.recentLocationsSpinner.apply {
                    adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item,
                            l_displayLabels)
                    // Selections come back through onValue as an index into
                    // LocationStore.recentLocations.
                    listener = this@EditGameFragment
                }
            }
        }

        submitButton().text = "Save Changes"

        binding!!.tournamentModeOverlay.setOnClickListener(EditDetailsClickListener(this, 1))

        // Runs last so it overrides the enabled states set above, such as the public switch.
        disableFormFields()
    }

    /**
     * Raises the minimum-player floor so the edit cannot go below what the event already has.
     * Example without coed split: cached min 4 and playerCount 6 give a floor of 6.
     */
    fun updateMinPlayerCount() {
        if (minPlayerCountCache == null) {
            minPlayerCountCache = minPlayerStepper().getMin()
        }

        if (originalGame().coedSplit) {

            // With coed split, the floor is twice the larger gender count minus one, or
            // playerCount if that is higher. Example: 3 men, 5 women and 7 players give max(9, 7)
            // = 9; with cached min 4, the floor is 9.
            val pad = max(Math.max(originalGame().malePlayerCount, originalGame().femalePlayerCount) * 2 - 1,
                    originalGame().playerCount)

            minPlayerStepper().setMin(max(minPlayerCountCache!!, pad))
        }
        else {
            minPlayerStepper().setMin(max(minPlayerCountCache!!, originalGame().playerCount))
        }
    }

    override fun updateCapacityVisibility() {
        super.updateCapacityVisibility()
        // Reapplied after each capacity update so the floor computed here is restored.
        updateMinPlayerCount()
    }

    override fun onSubmit() {

        // Shown before validation so every later outcome, whether an error or the result, is
        // reported in this dialog.
        val dialog = MessageDialogFragment()
        dialog.arguments = bundleOf("BV_OKTXT" to "OK")
        dialog.show(parentFragmentManager, "edit_game_submit")

        // Only docPath is copied from the original; everything else comes from the form through
        // fillGame.
        val game = Game()
        game.docPath = originalGame().docPath
        fillGame(game)

        // Public events need a location, and this is checked before any request is built.
        if (game.isPublic && !game.hasLocation()) {
            dialog.showMessage("Event must have a location if public.")
            return
        }

        val auth = getFirebaseAuth()
        val user = SignInHelpers.userDocPath

        // Needs both a signed-in user and a known user document path; if either is missing, the
        // submit ends with a message.
        val playerDocRef = if (auth.currentUser != null && user != null) {
            FirestoreProvider.getFirestore().b(user)
        } else null

        if (playerDocRef == null) {
            dialog.showMessage("Must be logged in.")
            return
        }

        // The time zone falls back to the device default when none is selected. requesterTzOffset
        // is the device zone's offset in milliseconds at the event's start, so daylight saving on
        // that date is counted. Enums are sent as their codes.
        val params = hashMapOf<String, Any?>("playerPath" to playerDocRef.path,
                "gamePath" to game.docPath,
                "timestartMilli" to game.startTime.time,
                "timeendMilli" to game.endTime.time,
                "tzId" to (selectedTimeZone()?.id ?: TimeZone.getDefault().id),
                "requesterTzOffset" to TimeZone.getDefault().getOffset(game.startTime.time),
                "minPlayerCount" to game.minPlayers,
                "maxPlayerCount" to game.maxPlayers,
                "gameType" to game.gameType.code,
                "gameTypesSecondary" to game.gameTypesSecondary.map { it.code },
                "genderType" to game.genderType.code,
                "gameLevel" to game.gameLevel.code,
                "gameLevelsSecondary" to game.gameLevelsSecondary.map { it.code },
                "public" to game.isPublic,
                "publicShowAdmin" to game.showAdmin,
                "publicOpenAccess" to game.openAccess,
                "publicNotifyNearby" to publicNotifyNearby,
                "coedSplit" to game.coedSplit,
                "allowPlusOnes" to game.allowPlusOnes,
                "allowNonplayers" to game.allowNonplayers,
                "waitlistOn" to game.waitlistOn,
                "hidePlayerCounts" to game.hidePlayerCounts,
                "hideAttendees" to game.hideAttendees,
                "hideInvitees" to game.hideInvitees)

        // Title and details are trimmed and sent only when non-blank, so blank text leaves the key
        // out instead of sending an empty value.
        game.title?.trim()?.let { title ->
            if (!title.isBlank()) {
                params.put("title", title)
            }
        }

        if (imageChanged) {
            // The image is sent as Base64 only when it changed, and the photo resolver's cache is
            // cleared at the same time.
            eventImageData?.let { imageBytes ->
                params.put("eventImageDataBase64", Base64.encodeToString(imageBytes, Base64.DEFAULT))
                PlayerPhotoResolver.clearCache()
            }
        }

        game.detailsText?.trim()?.let {

            if (!it.isBlank()) {
                params.put("detailsText", it)
            }
        }

        // Organization
        game.organization?.let {
            params.put("organization", it)
        }

        // Coordinates are sent only when there is a location. A blank label is left out, and the
        // address is sent under dLocPath.
        if (game.hasLocation()) {
            val generalLocation = game.location!!
            params.put("latitude", generalLocation.latitude)
            params.put("longitude", generalLocation.longitude)

            generalLocation.label?.let { locationLabel ->
                if (!locationLabel.isBlank()) {
                    params.put("locationName", locationLabel)
                }
            }

            generalLocation.address?.let {  locationAddress ->
                params.put("dLocPath", locationAddress)
            }
        }

        // The recent-locations update below runs right after the call is started and does not
        // depend on its result.
        submitGame(params, dialog)

        // Add edited location to recent locations store
        if (game.location != null && locationChanged) {
            // Only a location picked during this edit is stored, so an unchanged location is not
            // added again.
            LocationStore.addRecentLoc(context, game.location!!, true)
        }
    }

    override fun onValue(value: Int?) {

        // Null and out-of-range indexes are ignored. A valid index, such as 0 for the first stored
        // location, updates the button and marks the location as changed.
        if (value != null) {
            val locations = LocationStore.recentLocations
            if (value < locations.size) {
                val location = locations[value]
                locationButton().updateState(location, false)
                locationChanged = true
            }
        }
    }
}
