/*
 * Runs the last step of creating an event: it gathers public options, a location and invitees for
 * an Event, then sends them as one parameter map to the "gamecreateedit-createGame" HTTPS
 * callable. onCreate reads the Event from the arguments and restores saved invites, onCreateView
 * binds the layout, and onViewCreated wires the location button, the recent-location spinner and
 * the public switch, and builds the PlayerInviteAdapter. The create menu item calls submitGame,
 * which shows a loader and starts the call. On success, invites go to the returned gamePath, and
 * onInvitesSent or onInviteFailed ends in showConfirmation, which dismisses the loader. The view
 * accessors are usable only between onCreateView and onDestroyView.
 */
package app.tournament

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Switch
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

import com.kg.torvevik.BVSpinner
import com.kg.torvevik.BvSearchTextInput
import androidx.recyclerview.widget.RecyclerView
import com.kg.torvevik.LocationButton
import com.kg.torvevik.MainActivity
import com.kg.torvevik.R

import io.ktor.utils.io.internal.p_2

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import kotlin.math.max

import app.auth.AuthSession
import app.binding.FilterFormBinding
import app.checkout.ActionHandlerLambda
import app.jalrivik.ActivityLauncher
import app.jalrivik.ResultEvent as EventType
import app.jalrivik.GamesCache
import app.jalrivik.LocationStore
import app.jalrivik.ObserverRegistry
import app.jalrivik.PickerMode
import app.jalrivik.PlayerInviteAdapter
import app.jalrivik.PlayerKey
import app.jalrivik.ValueListener
import app.dialogs.MessageDialog
import app.dispatch.AnalyticsConfig
import app.dispatch.SignInHelpers
import app.firebase.FirestoreProvider
import app.fragments.FragmentResultBus
import app.model2.Event
import app.model2.Place2
import app.model2.PlayerProfileLike

open class CreateGameFragment : BaseFragment3(), ActivityLauncher, ValueListener {
    /**
     * Assigned in onCreate only when the "BV_GAME" argument is present, so without that argument
     * any later read throws UninitializedPropertyAccessException.
     */
    lateinit var game: Event
    /**
     * Stays null until onCreateOptionsMenu runs, and every write goes through ?., so enable
     * changes made before the menu exists are dropped.
     */
    var createMenuItem: MenuItem? = null
    /**
     * Added to the request as eventImageDataBase64 only when non-null.
     */
    var eventImageBase64: String? = null
    /**
     * submitGame ANDs each of these three options with publicSwitch.isChecked, so they have no
     * effect while the switch is off.
     */
    var publicShowAdmin = false
    var publicOpenAccess = false
    var publicNotifyNearby = false
    /**
     * Kept across recreation through onSaveInstanceState. When true, onViewCreated takes the
     * switch, showAdmin and openAccess from game instead of from LocationStore.
     */
    var prepopulatePubLoc = false
    /**
     * Each element must be a PlayerProfileLike, because onViewCreated casts it to one when filling
     * the invite picker.
     */
    var preselectedInvites: List<Parcelable>? = null
    /**
     * Starts from the "BV_GSLINK" argument and is forced true by submitGame for public open-access
     * events. showConfirmation starts GameSearchLinkTask when it is set.
     */
    private var gameSearchLink = false
    /**
     * A new adapter is built in each onViewCreated, and onDestroy cancels its work and clears it.
     */
    var invitePresenter: PlayerInviteAdapter? = null
    /**
     * The contacts permission request and the contacts load happen only in PickerMode.ALL.
     */
    var inviteMode = PickerMode.ALL

    /**
     * Non-null only between onCreateView and onDestroyView. The accessors below use !!, so reading
     * them outside that window throws NullPointerException.
     */
    var binding: FilterFormBinding? = null
    override fun getStepTitle(): String = "Wrapping Up"

    /**
     * When the system reports that a rationale is due, this branch only shows the explanation
     * dialog and makes no request. Otherwise the result comes back to onRequestPermissionsResult
     * with REQUEST_LOCATION.
     */
    final override fun onReady() {
        if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
            MessageDialog.newInstance("Beach Volleyball app needs location permission to open the location picker.", "Location Permission").show(parentFragmentManager, "cgp_locperm")
        } else {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_LOCATION)
        }
    }

    final override fun onDataReady() {
        (activity as? MainActivity)?.setNavVisible(true)
    }

    /**
     * A public event needs a location, so the menu state is checked again after each location that
     * is picked.
     */
    final override fun onLocationResult(location: Place2?) {
        locationButton.updateState(location, true)
        updateCreateMenuEnabled()
    }

    /**
     * All three dialog request keys share resultListener, so that one handler has to tell their
     * results apart.
     */
    final override fun loadData() {
        FragmentResultBus.setFragmentResultListener(this, "gmConfirmDialog", resultListener)
        FragmentResultBus.setFragmentResultListener(this, "simpleMsgDialog", resultListener)
        FragmentResultBus.setFragmentResultListener(this, "pubDetailsDialog", resultListener)
    }

    /**
     * These accessors name views of the shared filter form. recentLocsButton and searchBar both
     * return actionButton, and hintView and listView both return messageLabel.
     */
    val inviteTextLabel: TextView
        get() = binding!!.subtitleLabel
    val locationButton: LocationButton
        get() = binding!!.filterView as LocationButton
    val publicSwitch: Switch
        get() = binding!!.toggleButton as Switch
    val recentLocsButton: Button
        get() = binding!!.actionButton
    val shareLinkButton: Button
        get() = binding!!.confirmButton
    val contactsLabel: TextView
        get() = binding!!.titleLabel
    val hintView: TextView
        get() = binding!!.messageLabel
    val searchBar: Button
        get() = binding!!.actionButton
    val listView: TextView
        get() = binding!!.messageLabel
    /** The event options block, hidden by pickers that only choose players. */
    fun getOptionsView(): View = binding!!.detailView

    /**
     * One listener (kind 17) serves all three dialogs registered in loadData: the permission
     * notes, the public options of PublicDetailsDialog and the "game created" confirmation.
     */
    private val resultListener = ActionHandlerLambda(this, 17)

    /**
     * Also receives failures of the create call itself. A null text gives "invites failed to
     * send", and "timeout" gives "invites failed to send. timeout". Either way showConfirmation
     * runs, which dismisses the loader and still shows the summary dialog.
     */
    open fun onInviteFailed(errorText: String?) {
        val message = when {
            errorText == null -> "invites failed to send"
            else -> "invites failed to send. $errorText"
        }
        showConfirmation(message)
    }

    /**
     * The count picks the noun: 1 gives "1 invite sent", while 0 or 3 give "0 invites sent" or "3
     * invites sent".
     */
    open fun onInvitesSent(numInvites: Int) {
        showConfirmation("$numInvites ${if (numInvites == 1) "invite" else "invites"} sent")
        ObserverRegistry.notifyObservers(EventType.GAME_JOINED, null)
        GamesCache.needsReload = false
    }

    /**
     * Validates the user and the location, builds the request map from game and the switches,
     * starts the callable, and then stores the chosen filters in LocationStore without waiting for
     * the call to finish.
     */
    open fun submitGame() {
        // Build the request for the create-game callable function
        val userDoc = if (AuthSession.getInstance().currentUser != null && SignInHelpers.userDocPath != null) {
            FirestoreProvider.getFirestore().b(SignInHelpers.userDocPath!!)
        } else {
            null
        }
        // With no signed-in user or no user document path, an error dialog is shown and nothing is
        // sent.
        if (userDoc == null) {
            val errorDialog = StatusDialog()
            errorDialog.arguments = bundleOf("BV_OKTXT" to "OK")
            errorDialog.showMessage("Must be logged in.")
            errorDialog.show(parentFragmentManager, "cgp_error")
            return
        }
        val location = locationButton.location
        // Returns without any message. updateCreateMenuEnabled normally keeps the menu item
        // disabled in this state.
        if (publicSwitch.isChecked && location == null) {
            // no location specified for public event
            return
        }
        // This is captured before gameSearchLink may be forced true. It is the value later written
        // to LocationStore.lagsFlag.
        val previousGameSearchLink = gameSearchLink
        // True only when the switch is on and open access was chosen.
        val eventIsPublic = (publicSwitch.isChecked && publicOpenAccess)
        if (eventIsPublic) {
            gameSearchLink = true
        }
        val functions = p_2.B()
        // convert existing event data to parameters
        val playerPath = userDoc.path
        val timestartMilli = game.startTime.time
        val timeendMilli = game.endTime.time
        val tzId = TimeZone.getDefault().id
        // The default zone's offset in milliseconds at the event's start instant, so daylight
        // saving at that moment is included. UTC+2 gives 7200000.
        val requesterTzOffset = TimeZone.getDefault().getOffset(game.startTime.time)
        val minPlayerCount = game.minPlayers
        val maxPlayerCount = game.maxPlayers
        val genderType = game.genderType.id
        val gameType = game.gameType.id
        // Enum values are sent as their id fields, and the secondary lists as lists of ids.
        val gameTypesSecondary = game.gameTypesSecondary.map { it.id }
        val gameLevel = game.gameLevel.id
        val gameLevelsSecondary = game.gameLevelsSecondary.map { it.id }
        val isPublic = publicSwitch.isChecked
        val publicShowAdmin = (publicSwitch.isChecked && this.publicShowAdmin)
        val publicOpenAccess = (publicSwitch.isChecked && this.publicOpenAccess)
        val publicNotifyNearby = (publicSwitch.isChecked && this.publicNotifyNearby)
        val query = hashMapOf<String, Any?>(
            "playerPath" to playerPath,
            "timestartMilli" to timestartMilli,
            "timeendMilli" to timeendMilli,
            "tzId" to tzId,
            "requesterTzOffset" to requesterTzOffset,
            "minPlayerCount" to minPlayerCount,
            "maxPlayerCount" to maxPlayerCount,
            "genderType" to genderType,
            "gameType" to gameType,
            "gameTypesSecondary" to gameTypesSecondary,
            "gameLevel" to gameLevel,
            "gameLevelsSecondary" to gameLevelsSecondary,
            "public" to isPublic,
            "publicShowAdmin" to publicShowAdmin,
            "publicOpenAccess" to publicOpenAccess,
            "publicNotifyNearby" to publicNotifyNearby,
            "coedSplit" to game.coedSplit,
            "allowPlusOnes" to game.allowPlusOnes,
            "allowNonplayers" to game.allowNonplayers,
            "waitlistOn" to game.waitlistOn,
            "hidePlayerCounts" to game.hidePlayerCounts,
            "hideAttendees" to game.hideAttendees,
            "hideInvitees" to game.hideInvitees,
            "isTestEvent" to game.testEvent,
        )
        // The title and the details are sent trimmed, and only when something is left: "  " is
        // omitted, while " Beach " is sent as "Beach".
        val title = game.title
        if (title != null) {
            val trimmed = title.trim()
            if (!trimmed.isBlank()) {
                query["title"] = trimmed
            }
        }
        val eventImageDataBase64 = eventImageBase64
        if (eventImageDataBase64 != null) {
            query["eventImageDataBase64"] = eventImageDataBase64
        }
        val detailsText = game.detailsText
        if (detailsText != null) {
            val details = detailsText.trim()
            if (!details.isBlank()) {
                query["detailsText"] = details
            }
        }
        val tournament = game.tournament
        if (tournament != null) {
            // Optional pool and bracket fields are added only when non-null, and the two pool
            // flags only when true, so the function sees those keys absent instead of null or
            // false.
            query["tournamentData"] = mapOf(
                "startTeamEntrySize" to tournament.startTeamEntrySize,
                "adminFormsTeams" to tournament.adminFormsTeams,
                "teamEntries" to tournament.teamEntries,
                "poolPlays" to tournament.poolPlays.map { poolPlay ->
                    val entry = linkedMapOf<String, Any?>(
                        "desiredNumCourtsPerPool" to poolPlay.desiredNumCourtsPerPool,
                        "defaultSortType" to poolPlay.defaultSortType.id,
                        "defaultMatchCountPerEntry" to poolPlay.defaultMatchCountPerEntry,
                    )
                    poolPlay.desiredNumPools?.let { entry["desiredNumPools"] = it }
                    entry["id"] = poolPlay.id
                    poolPlay.sourcePoolPlayId?.let { entry["sourcePoolPlayId"] = it }
                    entry["name"] = poolPlay.name
                    poolPlay.teamSize?.let { entry["teamSize"] = it }
                    poolPlay.desiredNumTeams?.let { entry["desiredNumTeams"] = it }
                    if (poolPlay.isModifiedMatchPlay) entry["isModifiedMatchPlay"] = true
                    if (poolPlay.isRelayStyle) entry["isRelayStyle"] = true
                    entry
                },
                "bracketPlays" to tournament.bracketPlays.map { bracketPlay ->
                    val entry = linkedMapOf<String, Any?>(
                        "bracketName" to bracketPlay.bracketName,
                        "teamSize" to bracketPlay.teamSize,
                        "numTeams" to bracketPlay.numTeams,
                        "numTeams" to bracketPlay.numTeams,
                        "doubleElim" to bracketPlay.doubleElim,
                        "doubleElimUntil" to bracketPlay.doubleElimUntil.id,
                        "doubleElimMixUpContenders" to bracketPlay.doubleElimMixUpContenders,
                        "doubleElimStartAsContenders" to bracketPlay.doubleElimStartAsContenders,
                    )
                    bracketPlay.id?.let { entry["id"] = it }
                    bracketPlay.sourcePoolPlayId?.let { entry["sourcePoolPlayId"] = it }
                    entry
                }
            )
        }
        val organization = game.organization
        if (organization != null) {
            query["organization"] = organization
        }
        // Only a fee whose toInt result is above 0 becomes teamEntryFee. A null fee or one that
        // converts to 0 leaves the key out.
        val fee = game.getFutureEntryFee(null)
        if (fee != null) {
            val iFee = fee.toInt()
            if (iFee > 0) query["teamEntryFee"] = iFee
        }
        // if event location picked, send lat/lng
        if (location != null) {
            // The coordinates are always sent with a location. The label is sent only when not
            // blank, and the address is sent as dLocPath when present.
            query["latitude"] = location.latitude
            query["longitude"] = location.longitude
            location.label?.let { loc -> if (!loc.isBlank()) query["locationName"] = loc }
            location.address?.let { path -> query["dLocPath"] = path }
        }
        // The first attendee is treated as the creator. first() throws NoSuchElementException if
        // attendees is empty, so game must already hold that entry.
        val attendee = game.attendees.first()
        // additional query params pertaining to ourselves
        if (attendee.isMale != null) {
            val isMale = attendee.isMale!!
            if (isMale) {
                query["mPlayerCount"] = 1
            } else {
                query["wPlayerCount"] = 1
            }
        }
        // += merges the creator's equipment and attendance flags into the same map.
        query += hashMapOf(
            "ball" to attendee.ball,
            "lines" to attendee.lines,
            "antennae" to attendee.antennae,
            "net" to attendee.net,
            "tunes" to attendee.tunes,
            "rake" to attendee.rake,
            "drink" to attendee.drink,
            "plusones" to attendee.plusOnes,
            "adminIsAttending" to attendee.isAttending,
            "adminIsPlaying" to attendee.isPlaying,
        )
        if (attendee.isMale != null) {
            query["isM"] = attendee.isMale!!
        }
        // The "cg_load" tag lets showConfirmation find and dismiss this loader. The menu item
        // stays disabled while the call runs and is enabled again only on failure.
        val loader = StatusDialog()
        loader.arguments = bundleOf("BV_OKTXT" to "OK")
        loader.show(parentFragmentManager, "cg_load")
        createMenuItem?.isEnabled = false
        functions.getHttpsCallable("gamecreateedit-createGame")
            .call(query)
            .continueWith { task ->
                if (task.isSuccessful) {
                    // A successful call must return a map. A missing or non-String gamePath makes
                    // the cast throw, and the catch passes that to onInviteFailed.
                    val map = task.result.data as? Map<*, *>
                    try {
                        if (map != null) {
                            // The invitees picked here go to the new event (gamePath of the
                            // answer); sendInvites' answer then calls onInvitesSent.
                            val invites = invitePresenter
                            // With no invitees picked, the flow goes straight to onInvitesSent(0).
                            // Otherwise the adapter's answer later leads to onInvitesSent or
                            // onInviteFailed.
                            if (invites != null && invites.contactItems.isNotEmpty()) {
                                game.docPath = map["gamePath"] as String
                                invites.sendInvites(game.docPath)
                            } else {
                                onInvitesSent(0)
                            }
                        } else {
                            onInviteFailed("some data missing from response")
                        }
                    } catch (e: Exception) {
                        onInviteFailed(e.message)
                    }
                } else {
                    createMenuItem?.isEnabled = true
                    onInviteFailed(task.exception?.message)
                }
            }

        // This runs right after the call starts, so the recent location and the filter choices are
        // stored even if creation later fails.
        if (location != null) {
            LocationStore.addRecentLoc(context, location, false)
        }
        // Each changed value sets unsaved, and the preferences are written once at the end.
        val gender = game.genderType
        if (LocationStore.gender != gender) {
            LocationStore.gender = gender
            LocationStore.unsaved = true
        }
        val skillLevel = game.gameLevel
        if (LocationStore.skillLevel != skillLevel) {
            LocationStore.skillLevel = skillLevel
            LocationStore.unsaved = true
        }
        // A null organization is stored as "none".
        val org = game.organization ?: "none"
        if (LocationStore.orgFilter != org) {
            LocationStore.orgFilter = org
            LocationStore.unsaved = true
        }
        if (LocationStore.lagsFlag != previousGameSearchLink) {
            LocationStore.lagsFlag = previousGameSearchLink
            LocationStore.unsaved = true
        }
        val openAccess = this.publicOpenAccess
        if (LocationStore.publicOpenAccess != openAccess) {
            LocationStore.publicOpenAccess = openAccess
            LocationStore.unsaved = true
        }
        val context = this.context
        if (context != null && LocationStore.unsaved) {
            LocationStore.saveToPrefs(context)
        }
    }

    /**
     * Shared end point for success and failure. A public game prefixes the text, so "2 invites
     * sent" becomes "public; 2 invites sent".
     */
    fun showConfirmation(infoText: String) {
        (parentFragmentManager.findFragmentByTag("cg_load") as? DialogFragment)?.dismiss()
        var text = infoText
        if (game.isPublic) {
            text = "public; $text"
        }
        // The dialog's date line is short time, then abbreviated weekday, then short date, all in
        // the default locale.
        val localtime =
            DateFormat.getTimeInstance(DateFormat.SHORT).format(game.startTime)
        val localday = SimpleDateFormat("E", Locale.getDefault()).format(game.startTime)
        val localdate =
            DateFormat.getDateInstance(DateFormat.SHORT).format(game.startTime)
        val localdate2 = "$localtime $localday $localdate"
        val gender = game.genderType
        val gameType = game.gameType
        val skillLevel = game.gameLevel
        // The game-type line uses the toString form of gender, type and level.
        val gameTypeString = "$gender $gameType ($skillLevel)"
        val confirmationDialog = GameConfirmationDialog()
        confirmationDialog.arguments = bundleOf(
            "BV_DT_TXT" to localdate2,
            "BV_GTP_TXT" to gameTypeString,
            "BV_NUMIVT_TXT" to text
        )
        confirmationDialog.show(
            parentFragmentManager, "game_confirmation"
        )
        val mStatus = "Game Created " + game.genderType + " " + game.gameType
        if (AnalyticsConfig.enabled) {
            // Spaces become underscores in the analytics event name, so "Game Created A B" is
            // logged as "Game_Created_A_B".
            AnalyticsConfig.firebaseAnalytics.logEvent(mStatus.replace(' ', '_'), null)
        }
        if (gameSearchLink) {
            GameSearchLinkTask(game, true).execute(null)
        }
    }

    /**
     * Enabled unless the event is public without a location: switch off gives true, switch on with
     * a location gives true, and switch on without one gives false.
     */
    open fun updateCreateMenuEnabled() {
        createMenuItem?.isEnabled =
            !publicSwitch.isChecked || locationButton.location != null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "BV_GAME" argument leaves game unassigned.
        val argGame = arguments?.getParcelable<Event>("BV_GAME")
        if (argGame != null) {
            game = argGame
        }
        gameSearchLink = arguments?.getBoolean("BV_GSLINK", false) == true
        // The restored invites are copied into a fresh ArrayList.
        savedInstanceState?.let {
            prepopulatePubLoc = it.getBoolean("prepopulatePubLoc")
            val pis = it.getParcelableArrayList<Parcelable>("preselectedInvites")
            if (pis != null) {
                val invites = ArrayList<Parcelable>()
                preselectedInvites = invites
                invites.addAll(pis)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_create_game, menu)
        // The first item of the inflated menu is the one submitGame and updateCreateMenuEnabled
        // enable or disable.
        createMenuItem = menu.getItem(0)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true)
        val view = inflater.inflate(R.layout.filter_form, parent, false)
        binding = FilterFormBinding.bind(view)
        return view
    }

    final override fun onDestroy() {
        super.onDestroy()
        // Cancels pending loads, searches and contact loaders, and unregisters the adapter from
        // the two list events before dropping it.
        val presenter = invitePresenter
        if (presenter != null) {
            for (request in presenter.loadTracker.pending) {
                request.cancel()
            }
            presenter.playerSearch.cancelAll()
            presenter.contactLoader?.destroyLoaders()
            ObserverRegistry.unregister(presenter, EventType.FAVORITES_UPDATED)
            ObserverRegistry.unregister(presenter, EventType.MY_LISTS_LOADED)
        }
        invitePresenter = null
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // After this the view accessors throw until the next onCreateView.
        binding = null
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_create) {
            submitGame()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Every result, whatever its code, requests activity location updates and is passed to the
        // location button. Contacts load only for REQUEST_CONTACTS in PickerMode.ALL.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        (activity as? MainActivity)?.requestLocationUpdates()
        locationButton.onPermissionResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CONTACTS && inviteMode == PickerMode.ALL) {
            invitePresenter?.loadContacts()
        }
    }

    final override fun onResume() {
        super.onResume()
        val button = locationButton
        // If permission was granted while the fragment was paused, the button drops its permission
        // prompt and shows its normal text again.
        if (button.hasLocationPermission() && button.text == button.permissionMessage) {
            button.text = button.normalText
        }
    }

    final override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        savedInstanceState.putBoolean("prepopulatePubLoc", prepopulatePubLoc)
        // Saved as an ArrayList copy so that onCreate can read it back with
        // getParcelableArrayList.
        preselectedInvites?.let { savedInstanceState.putParcelableArrayList("preselectedInvites", ArrayList(it)) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The location picker reports back to onLocationResult on this fragment.
        locationButton.delegateListener = this
        // A picker built before the view was detached (Adjust Selection) hears no more lists.
        invitePresenter?.let { ObserverRegistry.unregister(it, EventType.FAVORITES_UPDATED); ObserverRegistry.unregister(it, EventType.MY_LISTS_LOADED) }
        // Built after the old adapter is unregistered, so only this instance receives list events.
        invitePresenter = PlayerInviteAdapter(
            inviteTextLabel,
            binding!!.inputLabel as BvSearchTextInput,
            binding!!.headerView,
            binding!!.swipeRefresh,
            this,
            inviteMode,
            binding!!.listContainer as RecyclerView
        )
        publicSwitch.setOnCheckedChangeListener { _, _ ->
            updateCreateMenuEnabled()
        }
        binding!!.secondaryView.setOnClickListener {
            newSimpleMsgDialog(
                BV_MESSAGE to "<div><p>You will not be able to enter teams into or use tournament management features until after the Event is created.</p><p>You can come back after the Event is created to do these things.</p></div>").show(
                parentFragmentManager, "conv_dialog"
            )

        }
        // The details block opens the post-game screen through listener kind 0.
        binding!!.detailView.setOnClickListener(PostGameClickListener(this, 0))
        val locations = LocationStore.recentLocs.map { it.getDisplayLabel() }
        // With no recent locations the button is disabled and faded. Otherwise the first tap
        // reveals the spinner and later taps open it, and the chosen index reaches onValue.
        if (locations.size == 0) {
            recentLocsButton.isEnabled = false
            recentLocsButton.setAlpha(0.5f)
        } else {
            recentLocsButton.setOnClickListener {
                val spinner = binding!!.selectorContainer
                if (spinner.visibility == View.GONE) {
                    spinner.visibility = View.VISIBLE
                } else {
                    spinner.performClick()
                }
            }
            val adapter = ArrayAdapter(
                requireContext(),
                R.layout.spinner_item_top_aligned,
                locations.toTypedArray()
            )
            (binding!!.selectorContainer as BVSpinner).adapter = adapter
            (binding!!.selectorContainer as BVSpinner).listener = this
        }
        // if read contacts permission not approved, ask for it
        if (ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.READ_CONTACTS
            ) != PackageManager.PERMISSION_GRANTED
            && inviteMode == PickerMode.ALL
        ) {
            // When the permission is denied and a rationale is due, only the explanation dialog is
            // shown. Otherwise the request returns to onRequestPermissionsResult with
            // REQUEST_CONTACTS.
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_CONTACTS
                ) == PackageManager.PERMISSION_DENIED && shouldShowRequestPermissionRationale(
                    Manifest.permission.READ_CONTACTS
                )
            ) {
                MessageDialog.newInstance("This app needs contacts permission if you want to invite players using your contacts list.","Contacts Permission").show(parentFragmentManager, "cgp_contactsperm")
            } else {
                requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), REQUEST_CONTACTS)
            }
        }
        // When prepopulating, all public options come from game. Otherwise open access comes from
        // the last stored choice, and showAdmin keeps its current value.
        if (prepopulatePubLoc) {
            publicSwitch.isChecked = game.isPublic
            publicShowAdmin = game.showAdmin
            publicOpenAccess = game.openAccess
            locationButton.setState(game.location)
            updateCreateMenuEnabled()
        } else {
            publicOpenAccess = LocationStore.publicOpenAccess
            locationButton.setState(game.location) // the location picked on the first step
            publicSwitch.isChecked = game.isPublic // and its Public event switch
        }
        preselectedInvites?.let {
            invitePresenter?.let { presenter ->
                presenter.maxInvites = max(presenter.maxInvites, it.size)
                it.forEach { pp ->
                    val playerKey = PlayerKey(pp as PlayerProfileLike)
                    presenter.contactItems.add(playerKey)
                    val key = playerKey.getKey()
                    presenter.addInvitedPhone(key, key)
                }
            }
            invitePresenter?.rebuildLists(false)
        }

        // Any focus change on the search input, gained or lost, clears publicShowAdmin.
        binding!!.inputLabel.setOnFocusChangeListener { _, _ -> publicShowAdmin = false }
    }

    final override fun onValue(value: Int?) {
        // The value is a spinner index into recentLocs. Null and indexes at or past its size are
        // ignored.
        if (value != null && value < LocationStore.recentLocs.size) {
            val location = LocationStore.recentLocs[value]
            locationButton.updateState(location, false)
            updateCreateMenuEnabled()
        }
    }

    /**
     * The two codes tell location and contacts results apart in onRequestPermissionsResult.
     */
    companion object {
        private const val REQUEST_LOCATION = 1
        private const val REQUEST_CONTACTS = 10
    }
}
