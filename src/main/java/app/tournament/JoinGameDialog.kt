package app.tournament

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.SettingsFormBinding
import app.dispatch.SignInHelpers
import app.firebase.FirestoreProvider
import app.forms.getFirebaseAuth
import app.jalrivik.ResultEvent as EventType
import app.jalrivik.ObserverRegistry
import app.jalrivik.RequestSender
import app.jalrivik.ResultListener
import app.model2.Event
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.kg.torvevik.MulticountChip
import com.kg.torvevik.NumberStepperView
import com.kg.torvevik.R
import com.stripe.android.paymentsheet.PaymentSheetResult
import kotlinx.coroutines.Job

/**
 * RSVP dialog (argument BV_GAME): attend as player or spectator, gender for a coed split, plus-ones
 * and the items the player brings. With an entry fee a payment intent is asked for first and paid
 * through the payment sheet; the join itself is the "joinGame" callable. The result goes back to
 * the event screen as "gameModificationDialog" (modified, or waitlistAction with divisionId).
 */
open class JoinGameDialog : BaseDialogFragment(), ResultListener {
    var game: Event = Event()
        @JvmName("gameValue") get

    fun getGame(): Event = game

    var binding: SettingsFormBinding? = null
    var maxPlusOnes = 0
    var suppressDismiss = false
    var paymentIntentId: String? = null
    var stripeAccountId: String? = null
    var paymentJob: Job? = null
    /** Team ids the player may join (tournaments), parallel to the team picker. */
    var playerTeamIds: List<Int> = emptyList()
    private var selectedDivisionId: Int? = null
    private var selectedTeamId: Int? = null
    /** Team ids parallel to the team picker; -1 is "no team selected", null a new team. */
    var teamOptions: List<Int?> = emptyList()

    // The form's views under the names the subclasses use.
    val joinButton: Button @JvmName("joinButtonView") get() = binding!!.confirmButton
    val dialogTitle: TextView @JvmName("dialogTitleView") get() = binding!!.descriptionText
    val moreActionsContainer: LinearLayout @JvmName("moreActionsView") get() = binding!!.optionsLayout
    val removePlayerButton: Button @JvmName("removePlayerView") get() = binding!!.removeButton
    fun getJoinButton() = joinButton
    fun getDialogTitle() = dialogTitle
    fun getMoreActionsContainer() = moreActionsContainer
    fun getRemovePlayerButton() = removePlayerButton
    fun getMakeAdminButton(): Button = binding!!.addButton
    fun getImAttendingSwitch(): Switch = binding!!.enabledSwitch
    fun getAttendAsSpectatorSwitch(): Switch = binding!!.toggleSwitch
    fun getPlusOnesStepper(): NumberStepperView = binding!!.stepperView
    fun getMfTypeGroup(): MaterialButtonToggleGroup = binding!!.modeToggleGroup
    fun getGenderPickViews(): View = binding!!.sectionLayoutTwo
    val teamSelectContainer: View get() = binding!!.groupLayoutOne
    val teamSelectLayout: TextInputLayout get() = binding!!.rowInputLayout

    /** The signed-in player, or the player an organizer acts for. */
    open fun getPlayerId(): String? = if (getFirebaseAuth().currentUser != null) SignInHelpers.userDocPath else null
    val playerId: String? @JvmName("playerIdValue") get() = getPlayerId()

    open fun getDivisionId(): Int? = selectedDivisionId
    val divisionId: Int? @JvmName("divisionIdValue") get() = getDivisionId()
    fun getSelectedDivisionId(): Int? = selectedDivisionId

    open fun shouldCreatePaymentIntent(): Boolean = (game.getFee(getDivisionId()) ?: 0) > 0
    open fun canShowPlusOnes(): Boolean = game.allowPlusOnes
    /** The event changed (the player joined): the event screen reloads it. */
    var modified = false
    open fun markModified() {
        modified = true
    }
    open fun updateButtonVisibility() {
        binding?.cancelButton?.visibility = View.VISIBLE
        // A full event with a waitlist offers the waitlist instead (GameActionClickListener 2).
        if (game.isFullInAllDivisions(false) && game.waitlistOn) binding?.doneButton?.visibility = View.VISIBLE
    }
    open fun setSpectatorDefault() {
        getAttendAsSpectatorSwitch().isEnabled = game.allowNonplayers
    }
    fun needsTeamSelection(): Boolean = game.getDivision(getDivisionId())?.let { (it.teamEntrySize) > 1 } ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getParcelable<Event>("BV_GAME")?.let { game = it }
        selectedDivisionId = arguments?.getInt("BV_DID", -1)?.takeIf { it != -1 }
        ObserverRegistry.register(this, EventType.PAYMENT_SHEET_RESULT)
    }

    override fun onDestroy() {
        super.onDestroy()
        ObserverRegistry.unregisterAll(this)
        paymentJob?.cancel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.join_game_dialog, container, false)
        fun <T : View> v(id: Int): T = root.findViewById(id)
        binding = SettingsFormBinding(root as ConstraintLayout, v(R.id.enabledSwitch), v(R.id.firstCountChip),
            v(R.id.firstChip), v(R.id.secondChip), v<MulticountChip>(R.id.thirdCountChip), v(R.id.fourthCountChip),
            v(R.id.fifthCountChip), v(R.id.sixthCountChip), v(R.id.labelText), v(R.id.saveButton), v(R.id.resetButton),
            v(R.id.groupLayoutOne), v(R.id.groupLayoutTwo), v(R.id.valueText), v(R.id.hintText),
            v<TextInputLayout>(R.id.inputLayout), v(R.id.buttonRowLayout), v(R.id.descriptionText), v(R.id.contentLayout),
            v(R.id.cancelButton), v(R.id.titleText), v(R.id.sectionLayoutOne), v(R.id.sectionLayoutTwo),
            v(R.id.toggleSwitch), v(R.id.sectionLayoutThree), v(R.id.statusText), v(R.id.addButton), v(R.id.stepperLayout),
            v(R.id.removeButton), v(R.id.modeToggleGroup), v(R.id.optionsLayout), v(R.id.scopeLayout), v(R.id.stepperView),
            v(R.id.stepperLabelText), v(R.id.footerLayout), v(R.id.secondSwitch), v(R.id.confirmButton), v(R.id.extraLayout),
            v(R.id.extraTitleText), v(R.id.extraValueText), v(R.id.rowLayout), v(R.id.rowText), v(R.id.rowInputLayout),
            v(R.id.listLayout), v(R.id.doneButton), v(R.id.bottomLayout), v(R.id.bottomText))
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        joinButton.setOnClickListener(GameActionClickListener(this, 0))
        binding!!.cancelButton.setOnClickListener { dismiss() }
        getMfTypeGroup().addOnButtonCheckedListener { _, _, _ -> updateGenderPicker() }
        getImAttendingSwitch().setOnCheckedChangeListener(ToggleCheckListener2(this, 1))
        getAttendAsSpectatorSwitch().setOnCheckedChangeListener { _, _ -> refreshSpectatorState() }
        dialogTitle.text = "Join Event"
        joinButton.text = "Join"
        setupViews()
        updateButtonVisibility()
    }

    /** Fills the form from the event: title, spectator switch, gender pick, plus-ones, divisions, teams. */
    open fun setupViews() {
        if (maxPlusOnes == 0) maxPlusOnes = game.getMaxSpots(getDivisionId()) - game.getSpotsTaken(getDivisionId()) - 1
        getPlusOnesStepper().setMax(maxOf(0, maxPlusOnes))
        getPlusOnesStepper().visibility = if (canShowPlusOnes()) View.VISIBLE else View.GONE
        getAttendAsSpectatorSwitch().visibility = if (game.allowNonplayers) View.VISIBLE else View.GONE
        setSpectatorDefault()
        setupDivisionDropdown()
        setupTeamInvite()
        refreshSpectatorState()
        // updateButtonVisibility shows the waitlist button where joining is what the dialog does.
        binding!!.doneButton.visibility = View.GONE
        binding!!.doneButton.text = "Join Waitlist"
        binding!!.doneButton.setOnClickListener(GameActionClickListener(this, 2))
    }

    /** A tournament with divisions lets the player pick one; false when nothing is shown. */
    open fun setupDivisionDropdown(): Boolean {
        if (!game.hasDivisions()) return false
        binding!!.sectionLayoutOne.visibility = View.VISIBLE
        val field = binding!!.inputLayout.editText as? AutoCompleteTextView ?: return true
        field.setAdapter(HighlightArrayAdapter(requireContext(), game.divisions.map { it.name }))
        field.onItemClickListener = ItemClickListener(this, 1)
        return true
    }

    /** Team events load the teams the player may join; PaymentJoinCallback fills the picker. */
    open fun setupTeamInvite(): Boolean {
        if (!needsTeamSelection()) return false
        teamSelectContainer.visibility = View.VISIBLE
        (teamSelectLayout.editText as? AutoCompleteTextView)?.onItemClickListener = ItemClickListener(this, 0)
        PaymentJoinCallback(4, this)(playerTeamIds)
        return true
    }

    /**
     * The event's team invites that name the player ("teaminvites" documents, keyed by team id):
     * their teams become the ones the player may join, and the team picker is set up again.
     */
    fun showDocuments(documents: List<DocumentSnapshot>) {
        playerTeamIds = documents.mapNotNull { it.id.toIntOrNull() }
        setupTeamInvite()
    }

    fun selectDivision(position: Int) {
        selectedDivisionId = game.divisions.getOrNull(position)?.divisionId
        refreshSpectatorState()
    }

    fun selectTeam(position: Int) {
        selectedTeamId = teamOptions.getOrNull(position)?.takeIf { it != -1 }
    }

    /** Gender pick is shown for a coed split to a player, not to a spectator. */
    fun updateGenderPicker() {
        val b = binding ?: return
        val coedSplit = game.divisions.firstOrNull { it.divisionId == getDivisionId() }?.coedSplit ?: game.coedSplit
        getGenderPickViews().visibility =
            if (coedSplit && !getAttendAsSpectatorSwitch().isChecked) View.VISIBLE else View.GONE
        b.hintText.visibility = getGenderPickViews().visibility
    }

    fun refreshSpectatorState() {
        val spectator = getAttendAsSpectatorSwitch().isChecked
        getPlusOnesStepper().isEnabled = !spectator
        if (spectator) getPlusOnesStepper().setValue(0)
        updateGenderPicker()
    }

    fun selectGenderButton(group: MaterialButtonToggleGroup, index: Int) {
        (group.getChildAt(index) as? MaterialButton)?.let { group.check(it.id) }
    }

    /** What the join, payment and RSVP-change callables get from this form. */
    open fun buildPaymentParams(userRef: DocumentReference?): Map<String, Any?> {
        val b = binding!!
        val params = linkedMapOf<String, Any?>(
            "gamePath" to game.docPath,
            "playerPath" to (userRef?.path ?: getPlayerId()),
            "isPlaying" to !getAttendAsSpectatorSwitch().isChecked,
            "plusOnes" to getPlusOnesStepper().getValue(),
            "ball" to if (b.firstChip.isChecked) 1 else 0,
            "drink" to if (b.secondChip.isChecked) 1 else 0,
            "antennae" to b.firstCountChip.selectedCount,
            "lines" to b.thirdCountChip.selectedCount,
            "net" to b.fourthCountChip.selectedCount,
            "rake" to b.fifthCountChip.selectedCount,
            "tunes" to b.sixthCountChip.selectedCount
        )
        if (getGenderPickViews().visibility == View.VISIBLE) {
            val checked = getMfTypeGroup().checkedButtonId
            params["isMale"] = if (checked == View.NO_ID) null else getMfTypeGroup().getChildAt(0).id == checked
        }
        getDivisionId()?.let { params["divisionId"] = it }
        selectedTeamId?.let { params["teamId"] = it }
        return params
    }

    private fun currentUserRef(): DocumentReference? =
        if (getFirebaseAuth().currentUser != null && SignInHelpers.userDocPath != null)
            FirestoreProvider.getFirestore().document(SignInHelpers.userDocPath!!) else null

    /** Join: an event with a fee first gets a payment intent (PaymentJoinCallback 0/1). */
    open fun onJoinClicked() {
        if (game.hasDivisions() && getDivisionId() == null) {
            showError("Must select a division.")
            return
        }
        val userRef = currentUserRef()
        if (userRef == null) {
            showMessage("Unable to verify account.")
            return
        }
        setJoinProgress(true)
        if (shouldCreatePaymentIntent()) {
            RequestSender.sendRequest("payments-createPaymentIntent", buildPaymentParams(userRef),
                onSuccess = PaymentJoinCallback(0, this), onFailure = PaymentJoinCallback(1, this))
        } else {
            joinGame()
        }
    }

    /** The join itself; PaymentJoinCallback 2 closes the dialog, 3 shows the error. */
    fun joinGame() {
        setJoinProgress(true)
        val params = HashMap(buildPaymentParams(currentUserRef()))
        paymentIntentId?.let { params["paymentIntentId"] = it }
        RequestSender.sendRequest("joinGame", params,
            onSuccess = PaymentJoinCallback(2, this), onFailure = PaymentJoinCallback(3, this))
    }

    /** The payment window ran out before the sheet finished: the join can be started again. */
    fun initiatePaymentSheet() {
        paymentJob = null
        if (binding == null) return
        setJoinProgress(false)
        joinButton.isEnabled = true
    }

    /** A completed payment sheet joins; any other outcome lets the player try again. */
    override fun onResult(type: EventType, data: Map<String, Any?>?) {
        if (type != EventType.PAYMENT_SHEET_RESULT) return
        paymentJob?.cancel()
        paymentJob = null
        if (data?.get("result") is PaymentSheetResult.Completed) joinGame()
        else if (binding != null) joinButton.isEnabled = true
    }

    fun dismissAfterJoin() {
        markModified()
        suppressDismiss = true
        parentFragmentManager.setFragmentResult("gameModificationDialog", bundleOf("modified" to modified))
        dismissAllowingStateLoss()
    }

    fun dismissDialog(allowStateLoss: Boolean, fromOnDismiss: Boolean) {
        if (allowStateLoss || fromOnDismiss) dismissAllowingStateLoss() else dismiss()
    }

    fun setJoinProgress(inProgress: Boolean) {
        val b = binding ?: return
        b.scopeLayout.visibility = if (inProgress) View.VISIBLE else View.GONE
        joinButton.isEnabled = !inProgress
    }

    fun setJoinProgressVisible(visible: Boolean) = setJoinProgress(visible)

    fun setDialogCancelable(cancelable: Boolean) {
        isCancelable = cancelable
        dialog?.setCanceledOnTouchOutside(cancelable)
    }

    open fun showError(message: String) {
        val b = binding ?: return
        setJoinProgress(false)
        setDialogCancelable(true)
        b.statusText.visibility = View.VISIBLE
        b.statusText.text = message
    }

    fun showMessage(message: String) = showError(message)

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        if (!suppressDismiss && !suppressDismissResult) {
            parentFragmentManager.setFragmentResult("gameModificationDialog", bundleOf("modified" to false))
        }
    }
}
