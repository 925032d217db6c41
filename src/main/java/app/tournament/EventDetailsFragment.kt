package app.tournament

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import app.model2.ConfirmDialogBuilder
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dispatch.SignInHelpers
import app.firebase.FirestoreProvider
import app.forms.getFirebaseAuth
import app.jalrivik.FragmentUpdateTask
import app.jalrivik.PlayerRepository
import app.jalrivik.RequestSender
import app.ui.listeners.ClickDispatcher
import app.model2.Event
import app.model2.PlayerProfile
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.kg.torvevik.R
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Event details: the event document is listened to live and the screen shows the event, its
 * organizers and coaches, phone invites, the newest chat message, the one action that fits the
 * signed-in user (join, edit attendance or join the waitlist) and the event menu.
 */
open class EventDetailsFragment : BaseFragment3() {
    var game: Event = Event()
    /** Other name the callbacks use for [game]. */
    val event: Event get() = game
    val state: Event get() = game

    var binding: Views? = null
    var listenerRegistration: ListenerRegistration? = null

    /** The event changed while hidden; access is checked again when shown. */
    var pendingOrganizerReload = false
    /** The message shown in place of a missing event; null while the event is found. */
    private var notFoundMessage: String? = null
    /** Set by MainActivity when a division is to be opened once the event is loaded. */
    var pendingAction: (() -> Any)? = null
    var hasPendingAction = false

    var isOrganizer = false
    var canExport = false
    /** GroupLoader sets it once its member check for the event's organization has run. */
    var organizerLoaded = false
    var cachedState: Any? = null
    /** Division waiting for the gender pick before joining its waitlist; -1234 is none. */
    var pendingDivisionId = -1234

    /** Phone numbers invited to the event (games/{id}/phinvites/{uid}). */
    var invitedPlayers: MutableList<String> = ArrayList()
    var loadingInvites = false
    var coachCount = 0
    /** Run number of loadCoaches; answers from an earlier run are dropped. */
    private var coachLoadGen = 0
    val searchResults = ArrayList<PlayerRef>()
    val dynamicViews = ArrayList<View>()
    val playerViews = ArrayList<View>()
    /** Rows of avatar views, each avatar in a FrameLayout; FragmentUpdateTask 2 spaces them out. */
    val avatarRows = ArrayList<List<View>>()
    /** Avatar width in pixels (40dp). */
    val avatarSize: Int get() = (40 * resources.displayMetrics.density).toInt()
    /** The attendance dialog currently shown, so a second one replaces it. */
    var eventObserver: DialogFragment? = null

    override val title: String? get() = "Event"

    class Views(root: View) {
        val refreshLayout: SwipeRefreshLayout = root.findViewById(R.id.refreshLayout)
        val loadingBar: ProgressBar = root.findViewById(R.id.loadingBar)
        val headerLayout: View = root.findViewById(R.id.headerLayout)
        val profileImage: ImageView = root.findViewById(R.id.profileImage)
        val titleText: TextView = root.findViewById(R.id.titleText)
        val timeText: TextView = root.findViewById(R.id.timeText)
        val locationText: TextView = root.findViewById(R.id.locationText)
        val detailsText: TextView = root.findViewById(R.id.detailsText)
        val countText: TextView = root.findViewById(R.id.countText)
        val primaryButton: Button = root.findViewById(R.id.primaryButton)
        val menuLayout: LinearLayout = root.findViewById(R.id.menuLayout)
        val coachesView: LinearLayout = root.findViewById(R.id.coachesView)
        val coachesProgress: ProgressBar = root.findViewById(R.id.coachesProgress)
        val invitedText: TextView = root.findViewById(R.id.invitedText)
        val chatPic: ImageView = root.findViewById(R.id.chatPic)
        val chatText: TextView = root.findViewById(R.id.chatText)
        val messageText: TextView = root.findViewById(R.id.messageText)
    }

    val coachesView: LinearLayout get() = binding!!.coachesView
    val coachesProgress: ProgressBar get() = binding!!.coachesProgress

    private val userPath: String?
        get() = if (getFirebaseAuth().currentUser != null) SignInHelpers.userDocPath else null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        if (game.docPath.isBlank()) {
            arguments?.getParcelable<Event>("BV_GAME")?.let { game = it }
        }
        val results = GameResultHandler(this, 1)
        for (key in listOf("gameModificationDialog", "pickGenderWaitlistDialog", "tConfigFragResult", "generateEventLinkDialog",
                "AddDivisionDialogFragment", "poolPlayConfig", "declineDialog", "leaveGameDialog", "signupteamdialog")) {
            parentFragmentManager.setFragmentResultListener(key, this) { k, b -> results(k, b) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.event_details, container, false)
        binding = Views(root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding!!
        b.refreshLayout.setOnRefreshListener { refresh(true) }
        b.primaryButton.setOnClickListener { onPrimaryAction() }
        b.chatText.setOnClickListener { openChat() }
        notFoundMessage?.let { showNotFound(it) } ?: render()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        dynamicViews.clear()
        playerViews.clear()
    }

    override fun onFirstResume() {
        listenForGame()
    }

    /** Live listener on the event document; GameFetchListener kind 0 takes the snapshots. */
    fun listenForGame() {
        if (listenerRegistration != null || game.docPath.isBlank()) return
        binding?.loadingBar?.visibility = View.VISIBLE
        listenerRegistration = FirestoreProvider.getFirestore().document(game.docPath)
            .addSnapshotListener(GameFetchListener(this, 0))
    }

    override fun onDataReady() {
        listenerRegistration?.remove()
        listenerRegistration = null
    }

    override fun onDestroy() {
        super.onDestroy()
        listenerRegistration?.remove()
        listenerRegistration = null
    }

    /** Fetches the event once more; [force] also drops the cached attendance state. */
    fun refresh(force: Boolean) {
        if (force) cachedState = null
        refreshGame()
    }

    fun refreshGame() {
        if (game.docPath.isBlank()) return
        FirestoreProvider.getFirestore().document(game.docPath).get().addOnSuccessListener { snap ->
            val b = binding ?: return@addOnSuccessListener
            b.refreshLayout.isRefreshing = false
            b.loadingBar.visibility = View.INVISIBLE
            val map = snap.data
            if (map == null) showNotFound(null) else {
                game.updateFromMap(map)
                checkAccess()
            }
        }.addOnFailureListener {
            val b = binding ?: return@addOnFailureListener
            b.refreshLayout.isRefreshing = false
            b.loadingBar.visibility = View.INVISIBLE
            Toast.makeText(requireContext(), "Could not load the event.", Toast.LENGTH_SHORT).show()
        }
    }

    /** Called after each update of the event: shows it and runs an action waiting for the load. */
    fun checkAccess() {
        pendingOrganizerReload = false
        notFoundMessage = null
        render()
        loadPhoneInvites()
        game.organization?.let { org -> lifecycleScope.launch { GroupLoader(this@EventDetailsFragment, org).load() } }
        if (hasPendingAction) {
            hasPendingAction = false
            pendingAction?.invoke()
            pendingAction = null
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && pendingOrganizerReload) checkAccess()
    }

    fun showNotFound(message: String?) {
        notFoundMessage = message ?: "This event could not be found. It may have been deleted."
        activity?.invalidateOptionsMenu()
        val b = binding ?: return
        b.loadingBar.visibility = View.INVISIBLE
        b.messageText.visibility = View.VISIBLE
        b.messageText.text = notFoundMessage
        b.primaryButton.visibility = View.GONE
        // Nothing of the blank event is left around the message, and it has no menu.
        (eventViews(b) + listOf(b.coachesView, b.chatPic, b.headerLayout)).forEach { it.visibility = View.GONE }
    }

    /** The views that show the event's own fields. */
    private fun eventViews(b: Views): List<View> =
        listOf(b.titleText, b.timeText, b.locationText, b.detailsText, b.countText, b.invitedText, b.chatText)

    fun render() {
        val b = binding ?: return
        if (isDetachedFromHost) return
        b.messageText.visibility = View.GONE
        eventViews(b).forEach { it.visibility = View.VISIBLE }
        // Once laid out: the event's stored photo (FragmentUpdateTask 1) and the avatar rows' spacing (2).
        if (game.photoChangeTime != null) b.refreshLayout.post(FragmentUpdateTask(this, 1))
        b.refreshLayout.post(FragmentUpdateTask(this, 2))
        b.titleText.text = game.title ?: ""
        val fmt = SimpleDateFormat("E MMM d, h:mm a", Locale.getDefault())
        game.timeZone?.let { fmt.timeZone = it }
        b.timeText.text = fmt.format(game.startTime) + " - " + fmt.format(game.endTime)
        b.locationText.text = game.location?.label ?: ""
        b.detailsText.text = game.detailsText ?: ""
        val me = userPath
        b.countText.text = if (game.shouldHidePlayerCounts(me)) "" else
            "${game.totalConfirmedPlayers()} / ${game.totalMaxPlayers()} players"
        if (game.canceled) b.countText.text = "CANCELED"
        // The count opens the roster (ClickDispatcher 17); a tournament's, its participants and seeding (18).
        b.countText.setOnClickListener(if (game.tournament != null) ClickDispatcher(18, this, null)
            else ClickDispatcher(17, screens.RosterUpdateListener { refresh(true) }, this))
        b.primaryButton.visibility = View.VISIBLE
        b.primaryButton.text = when {
            me == null -> "Log in to join"
            game.attendeePaths.contains(me) -> "Edit Attendance"
            game.isEnded() || game.canceled -> { b.primaryButton.visibility = View.GONE; "" }
            game.isFullInAllDivisions(false) && game.waitlistOn -> "Join Waitlist"
            else -> "Join"
        }
        updateInvitedSection()
        loadCoaches()
        loadLastMessage()
        activity?.invalidateOptionsMenu()
    }

    /** Gap between the [count] avatars of a row: 8dp, less (down to overlapping) when the row is wider than the header. */
    fun computeAvatarSpacing(count: Int): Int {
        val gap = (8 * resources.displayMetrics.density).toInt()
        val width = binding?.headerLayout?.width ?: 0
        if (count < 2 || width <= 0) return gap
        return minOf(gap, (width - count * avatarSize) / (count - 1))
    }

    /** Shows the event's fields again. */
    fun renderTags() = render()

    /** Join, edit attendance or join the waitlist, whichever the button shows. */
    fun onPrimaryAction() {
        val b = binding ?: return
        if (userPath == null) {
            showChatError("Must be logged in.", true)
            return
        }
        b.primaryButton.isEnabled = false
        // A tournament whose teams sign up as teams registers them in the team sign-up dialog.
        val teamSignUp = !game.attendeePaths.contains(userPath) && game.getDivision(null)?.isTeamsTournament == true
        val dialog = if (game.attendeePaths.contains(userPath)) AttendeeFragment() else if (teamSignUp) PaymentSheetFragment() else JoinGameDialog()
        dialog.arguments = bundleOf("BV_GAME" to game, "BV_DID" to null)
        eventObserver?.dismiss()
        eventObserver = dialog
        dialog.show(parentFragmentManager, "gd_join")
    }

    /** The join dialog asked for the waitlist; a coed split asks for the gender first. */
    fun handleWaitlistAction(divisionId: Int) {
        val coedSplit = game.divisions.firstOrNull { it.divisionId == divisionId }?.coedSplit ?: game.coedSplit
        if (coedSplit) {
            pendingDivisionId = divisionId
            GenderPickerDialog().show(parentFragmentManager, "pickGenderWaitlistDialog")
        } else {
            joinWaitlist(divisionId, null)
        }
    }

    /** Puts the player on the waitlist of the division (-1234: the event's own) through the join callable. */
    fun joinWaitlist(divisionId: Int, isMale: Boolean?) {
        val dialog = MessageDialogFragment()
        dialog.arguments = bundleOf("BV_OKTXT" to "OK")
        dialog.show(parentFragmentManager, "gd_join_waitlist")
        val data = hashMapOf<String, Any?>("gamePath" to game.docPath, "joinWaitlist" to true)
        if (divisionId != -1234) data["divisionId"] = divisionId
        isMale?.let { data["isMale"] = it }
        RequestSender.sendRequest("joinGame", data, errorMessage = "Error while joining the waitlist.",
            onSuccess = {
                dialog.dismissAllowingStateLoss()
                binding?.primaryButton?.isEnabled = true
                refresh(true)
            },
            onFailure = {
                binding?.primaryButton?.isEnabled = true
                dialog.showError(it as? String ?: "Error while joining the waitlist.")
            })
    }

    /**
     * Shares the event link, or has one made first when the event has none. Organizers share and
     * make it; others only share an existing link that allows anyone to (allowAnyShareEventLink).
     */
    fun onShareLink() {
        val link = game.dynamicLink
        if (!game.allowOwnershipBy(userPath) && !(game.allowAnyShareEventLink && game.hasDynamicLink())) return
        if (link.isNullOrBlank()) {
            val dialog = GenerateEventLinkDialog()
            dialog.arguments = bundleOf(EVENT_PATH to game, "G_EDIT_MODE" to game.hasDynamicLink())
            dialog.show(parentFragmentManager, "gel_show")
            return
        }
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
        startActivity(Intent.createChooser(send, "Share link via"))
    }

    /** Offers the organization's registration form to an attendee without a complete member profile. */
    fun showRegistrationPrompt() {
        val org = game.organization ?: return
        ConfirmDialogBuilder.newMessageDialog("Please complete your registration with this event's organization.", "Register") {
            val form = CompleteRegistrationFragment()
            form.arguments = bundleOf("BV_ORGPATH" to org)
            (activity as? NavigationActivity)?.pushFragment(form)
            (it as DialogFragment).dismiss()
        }.show(parentFragmentManager, "gd_regprompt")
    }

    fun openChat() {
        val chat = ChatFragment()
        chat.game = game
        chat.messages = game
        chat.arguments = bundleOf("BV_GAME" to game)
        (activity as? NavigationActivity)?.pushFragment(chat)
    }

    fun reloadChat(force: Boolean) {
        if (force) game.mostRecentMsgPath = null
        loadLastMessage()
    }

    /** The newest message of games/{id}/messages; EventChatHandler 10 shows it. */
    fun loadLastMessage() {
        if (game.docPath.isBlank()) return
        FirestoreProvider.getFirestore().collection(game.docPath + "/messages")
            .orderBy("sendTime", Query.Direction.DESCENDING).limit(1).get()
            .addOnSuccessListener { res ->
                val doc = res.documents.firstOrNull()
                if (doc == null) showChatError("No messages yet. Click to chat.", false)
                else EventChatHandler(this, 10)(doc)
            }
            .addOnFailureListener(EventFailureListener(this, 0))
    }

    fun showChatMessage(message: String, senderPath: String?) {
        val b = binding ?: return
        b.chatText.text = message
        if (senderPath != null) PlayerRepository.fetchPlayer(senderPath) { EventChatHandler(this, 4)(it) }
    }

    fun showChatError(message: String, isError: Boolean) {
        val b = binding ?: return
        b.chatText.text = message
        b.chatText.alpha = if (isError) 0.5f else 1f
    }

    /** Shows the sender's photo beside the chat preview. */
    fun updateScrollButtons(profile: PlayerProfile?) {
        binding?.chatPic?.visibility = if (profile == null) View.GONE else View.VISIBLE
    }

    /**
     * The organizers (the organization through EventChatHandler 8, the admin and co-organizers through 7) and a
     * lesson's coaches are fetched; EventChatHandler 5 shows their rows once all have answered.
     */
    fun loadCoaches() {
        val b = binding ?: return
        val gen = ++coachLoadGen
        for (v in dynamicViews) (v.parent as? ViewGroup)?.removeView(v)
        dynamicViews.clear()
        playerViews.clear()
        searchResults.clear()
        val organizers = (listOfNotNull(game.organization, game.admin.ifBlank { null }) + game.adminPrivList).distinct()
        // An organizer who also coaches has one row.
        val coaches = game.lessonCoaches.distinct() - organizers.toSet()
        if (coaches.isEmpty() && organizers.isEmpty()) {
            b.coachesView.visibility = View.GONE
            return
        }
        b.coachesView.visibility = View.VISIBLE
        b.coachesProgress.visibility = View.VISIBLE
        coachCount = coaches.size + organizers.size
        val loaded = ArrayList<PlayerProfile>()
        val answered = { if (--coachCount == 0) EventChatHandler(this, 5)(loaded) }
        for (path in organizers) {
            if (path == game.organization) {
                FirestoreProvider.getFirestore().document(path).get()
                    .addOnSuccessListener { if (gen == coachLoadGen) { EventChatHandler(this, 8)(it); answered() } }
                    .addOnFailureListener { if (gen == coachLoadGen) answered() }
            } else {
                PlayerRepository.fetchPlayer(path) { p -> if (gen == coachLoadGen) { EventChatHandler(this, 7)(p); answered() } }
            }
        }
        for (path in coaches) {
            PlayerRepository.fetchPlayer(path) { p ->
                if (gen != coachLoadGen) return@fetchPlayer Unit
                if (p != null) loaded.add(p)
                answered()
            }
        }
    }

    /** Adds one organizer (EventChatHandler 7/8) to the rows EventChatHandler 5 shows; a null profile adds none. */
    fun addPlayerViews(profile: PlayerProfile?) {
        if (profile == null) return
        searchResults.add(PlayerRef(profile))
        searchResults.sortWith { a, c -> GameResultHandler(this, 0)(a, c) as Int }
    }

    /** Phone invites of the event are read by an organizer only (EventChatHandler 9). */
    fun updateInvitedSection() {
        val b = binding ?: return
        val n = game.invitees.size + invitedPlayers.size
        b.invitedText.text = if (loadingInvites) "Loading invites..." else "$n invited"
        b.invitedText.visibility = if (game.shouldHideInvitees(userPath)) View.GONE else View.VISIBLE
    }

    fun loadPhoneInvites() {
        val me = userPath ?: return
        if (!game.allowOwnershipBy(me)) return
        loadingInvites = true
        updateInvitedSection()
        FirestoreProvider.getFirestore().document(game.docPath + "/phinvites/" + me.substringAfterLast('/'))
            .get().addOnSuccessListener { EventChatHandler(this, 9)(it) }
            .addOnFailureListener(EventFailureListener(this, 1))
    }

    fun openDivision(divisionId: Int?) {
        val status = TournamentStatusFragment()
        // The event's own division (-1234) is addressed as no division by the tournament screens.
        status.arguments = bundleOf("BV_GAME" to game, "BV_DID" to divisionId?.takeIf { it != -1234 })
        (activity as? NavigationActivity)?.pushFragment(status)
    }

    /** Opens the entry fee editor for a division (null or -1234: the event's own fee). */
    fun showEditEntryFeeDialog(divisionId: Int?) {
        FutureEntryFragment().apply {
            arguments = bundleOf("BV_GAME" to this@EventDetailsFragment.game, "BV_DID" to (divisionId ?: -1))
        }.show(parentFragmentManager, "gd_edit_entry_fee")
    }

    /** A division's menu (-1234: the event's own): edit it, open its tournament, or remove it. */
    fun showGroupEditMenu(divisionId: Int?) {
        val division = game.findDivision(divisionId) ?: return
        android.app.AlertDialog.Builder(requireContext())
            .setTitle(division.name)
            .setItems(arrayOf("Edit Division", "Open Division", "Remove Division")) { _, which ->
                RemoveDivisionCallback(this, division, which).invoke()
            }
            .show()
    }

    fun editDivision(divisionId: Int?) {
        val edit = EditDivisionFragment()
        edit.arguments = bundleOf("BV_GAME" to game, "BV_DID" to divisionId)
        (activity as? NavigationActivity)?.pushFragment(edit)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val me = userPath ?: return
        if (notFoundMessage != null) return
        val organizer = game.allowOwnershipBy(me)
        fun item(title: String, kind: Int) {
            menu.add(title).setOnMenuItemClickListener(GameMenuItemClickListener(this, kind))
        }
        if (game.attendeePaths.contains(me) && !game.isStartedWithin(0)) item("Leave", 0)
        if (game.isOnWaitlist(me)) item("Leave Waitlist", 1)
        if (organizer) item("Edit", 2)
        if (game.isInvited(me) && !game.attendeePaths.contains(me)) item("Decline Invite", 3)
        if (!game.isStartedWithin(0)) item("Invite", 4)
        if (organizer || game.allowAnyShareEventLink && game.hasDynamicLink()) item("Share Link", 5)
        item("Team Randomizer", 6)
        item("Add to Calendar", 7)
        if (organizer) {
            item("Duplicate", 8)
            item("Make Recurring", 9)
        }
        // GameActionLambda actions (event)
        fun action(title: String, n: Int) = menu.add(title).setOnMenuItemClickListener { GameActionLambda(this, n)(); true }
        val attending = game.attendeePaths.contains(me)
        if (organizer && game.hasDynamicLink()) action("Disable Share Link", 0)
        if (organizer) action("Edit Entry Fee", if (game.hasDivision(null, false)) 1 else 2)
        if (organizer) action("Manage Payments", 3)
        if (organizer && game.organization != null) action("Export Participant Data", 4)
        if (game.testEvent) action("TEST Event Info", 9)
        if (!organizer) action("Mute/Block Organizer", 10)
        if (attending && !game.isStartedWithin(0)) action("Edit My Attendance", 11)
        if (organizer) action(if (game.canceled) "Un-cancel Event" else "Cancel Event", if (game.canceled) 14 else 13)
        if (organizer && !game.isEnded() && !game.isPendingAndNotFull() && !game.canceled) action("Add Coaches", 15)
        if (organizer) action("Add Co-Organizers", 16)
        if (game.organization != null && game.subscriptionProductId != null) action("Membership", 17)
        // GameActionLambda actions (tournament)
        if (organizer && game.tournament == null) action("Turn On Tournament Mode", 8)
        if (organizer && game.tournament != null) {
            action("${game.primaryDivisionName} Options", 12)
            game.divisions.forEach { d -> menu.add("${d.name} Options").setOnMenuItemClickListener { GameActionLambda(this, 12, d.divisionId)(); true } }
            action("Add Division", 5)
            if (!game.testEvent) action("Create TEST Copy", 6)
            action("Turn Off Tournament Mode", 7)
        }
        val muted = game.mutePlayerPaths.contains(me)
        menu.add(if (muted) "Unmute" else "Mute").setOnMenuItemClickListener(MuteGameMenuListener(this, muted))
    }
}
