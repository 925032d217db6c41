/*
 * Lets a user edit an existing RSVP for an event, reusing the JoinGameDialog flow but filling its
 * controls from an Attendee. The Attendee comes from the fragment arguments or, when none is
 * given, from the signed-in user's attendee document, which setupViews fetches. onCreate must run
 * before anything reads attendee, because it either unparcels the attendee or installs a
 * placeholder whose playerPath is "notloaded". Saving goes through onJoinClicked, which sends
 * buildPaymentParams to the "changeBringItems" callable, while leaving goes through leaveGame and
 * a "leaveGame" request. showAttendingState and showLeaveState switch the dialog between its edit
 * layout and its leave layout, and several base hooks are overridden to return false or do
 * nothing.
 */
package app.tournament

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import app.jalrivik.RequestSender
import androidx.core.content.ContextCompat as ContextHelper
import app.dispatch.SignInHelpers
import app.firebase.FirestoreProvider
import app.firestore.DocumentRef
import app.forms.getFirebaseAuth
import app.handlers2.CallbackHandler
import app.listeners.CompleteHandler
import app.model2.Attendee
import io.ktor.utils.io.internal.p_2

open class AttendeeFragment : JoinGameDialog() {

    /**
     * Assigned in onCreate before other members read it; setupViews branches on whether its
     * playerPath is the "notloaded" marker.
     */
    lateinit var attendee: Attendee

    /**
     * Adds the attendee path to the base params. "isAttending" is sent only while rowLayout is
     * visible, and setupViews shows it only when the admin edits their own
     * entry.
     */
    override fun buildPaymentParams(userRef: DocumentRef?): Map<String, Any?> {
        val baseMap = super.buildPaymentParams(userRef)

        val map = mutableMapOf<String, Any?>()
        map.putAll(baseMap)
        // Because this is put after putAll, it replaces any "attendeePath" the base map already
        // held.
        map.put("attendeePath", this.attendee.playerPath)

        if (this.binding!!.rowLayout.getVisibility() == View.VISIBLE) {
            map.put("isAttending", this.getImAttendingSwitch().isChecked())
        }

        return map
    }

    final override fun markModified() {
    }

    /**
     * Returns true only when the base check passes and the attendee's playerName differs from the
     * game's admin, so the admin's own entry never offers plus-ones.
     */
    final override fun canShowPlusOnes(): Boolean {
        val canShow = super.canShowPlusOnes()
        var result = false
        if (canShow) {
            val currentGame = this.getGame()
            if (this.attendee.playerName != currentGame.admin) {
                result = true
            }
        }

        return result
    }

    /**
     * The division is looked up by the attendee's playerName, not by the signed-in user.
     */
    final override fun getDivisionId(): Int? {
        return this.getGame().getDivisionIdForPath(this.attendee.playerName)
    }

    fun showAttendingState() {
        // INVISIBLE, so the footer keeps its space.
        this.binding!!.footerLayout.setVisibility(View.INVISIBLE)
        this.getJoinButton().setVisibility(View.VISIBLE)
        // The make-admin button is only ever shown here, never hidden, so for the admin's entry it
        // keeps whatever visibility it already had.
        var notAdmin = false
        if (this.attendee.playerName != this.getGame().admin) {
            notAdmin = true
        }

        if (notAdmin) {
            this.getMakeAdminButton().setVisibility(View.VISIBLE)
        }

        this.getMoreActionsContainer().setVisibility(View.VISIBLE)
        this.showEditAttendanceLabel()
    }

    open fun leaveGame() {
        // Once isStartedWithin(0) is true, no request is sent and only a message appears.
        if (this.getGame().isStartedWithin(0)) {
            this.showMessage("Event has already started.")
        } else {
            // Progress is shown and the dialog made non-cancelable before the request goes out;
            // EventActionCallback with index 0 is the success handler and index 1 the failure
            // handler.
            this.setJoinProgress(true)
            this.setDialogCancelable(false)
            // "toInvitee" carries the current checked state of secondSwitch.
            val params = mapOf(
                "gamePath" to this.getGame().docPath,
                "attendeePath" to this.attendee.playerPath,
                "toInvitee" to this.binding!!.secondSwitch.isChecked()
            )
            RequestSender.sendRequest(
                "leaveGame", params,
                onSuccess = EventActionCallback(this, 0),
                onFailure = EventActionCallback(this, 1)
            )
        }
    }

    /**
     * This reverses showAttendingState: the footer becomes visible, the join button is hidden but
     * keeps its space, and the actions container leaves the layout.
     */
    open fun showLeaveState() {
        this.binding!!.footerLayout.setVisibility(View.VISIBLE)
        this.getJoinButton().setVisibility(View.INVISIBLE)
        this.getMoreActionsContainer().setVisibility(View.GONE)
        this.binding!!.stepperLabelText.setText("You have the option to stay invited or leave the event entirely.")
        this.getDialogTitle().setText("Change My RSVP")
    }

    open fun showEditAttendanceLabel() {
        this.getDialogTitle().setText("Edit My Attendance")
    }

    open fun updateLeaveButton() {
        this.getRemovePlayerButton().setText("I can no longer attend")
        val currentGame = this.getGame()
        // The label becomes "Leave event" only when the signed-in user's path equals the game's
        // admin; with no signed-in user or no userDocPath, userRef is null.
        val userRef = if (getFirebaseAuth().currentUser != null && SignInHelpers.userDocPath != null) FirestoreProvider.getInstance().b(SignInHelpers.userDocPath!!) else null
        if (userRef?.path == currentGame.admin) {
            this.getRemovePlayerButton().setText("Leave event")
        }

        this.binding!!.extraValueText.setText("Stay invited")
        this.getRemovePlayerButton().setPadding(0, 0, 0, 0)
        // Sizes are given in dp and converted with the screen density
        val layoutParams = this.getRemovePlayerButton().getLayoutParams()
        // At density 2.0 the height becomes 74 px, the top margin 20 px and the bottom margin 8
        // px; toInt truncates any fractional pixel.
        layoutParams.height = (37.0F * resources.displayMetrics.density).toInt()
        val topParams = this.getRemovePlayerButton().getLayoutParams() as? LinearLayout.LayoutParams
        if (topParams != null) {
            topParams.topMargin = (10.0F * resources.displayMetrics.density).toInt()
        }

        val bottomParams = this.getRemovePlayerButton().getLayoutParams() as? LinearLayout.LayoutParams
        if (bottomParams != null) {
            bottomParams.bottomMargin = (4.0F * resources.displayMetrics.density).toInt()
        }

        this.getRemovePlayerButton().setTextColor(ContextHelper.getColor(this.requireContext(), 2131099675))
        this.getRemovePlayerButton().setBackgroundResource(2131230963)
        // Clearing the tint list lets the background resource show its own colors.
        this.getRemovePlayerButton().setBackgroundTintList(null)
    }

    override fun onJoinClicked() {
        // While contentLayout is visible, a click only calls dismissAfterJoin. The save request is
        // sent only from the other state, and only after both the start check and the account
        // check pass.
        if (this.binding!!.contentLayout.getVisibility() == View.VISIBLE) {
            this.dismissAfterJoin()
        } else {
            if (this.getGame().isStartedWithin(0)) {
                this.showMessage("Event has already started.")
            } else {
                val userRef: DocumentRef? = if (getFirebaseAuth().currentUser != null && SignInHelpers.userDocPath != null) FirestoreProvider.getInstance().b(SignInHelpers.userDocPath!!) else null
                if (userRef == null) {
                    this.showMessage("Unable to verify account.")
                } else {
                    this.setJoinProgress(true)
                    this.setDialogCancelable(false)
                    // The userRef checked above is passed to buildPaymentParams, and the
                    // callable's completion is handed to CallbackHandler with index 2.
                    val functions = p_2.B()
                    val params = this.buildPaymentParams(userRef)
                    functions.getHttpsCallable("changeBringItems").call(params).continueWith(CallbackHandler(this, 2))
                }
            }
        }
    }

    /**
     * The switch is enabled only for an attending entry that is already playing, or whose event is
     * not full in all divisions; for example, a non-playing attendee in a full event cannot toggle
     * it.
     */
    final override fun setSpectatorDefault() {
        this.getAttendAsSpectatorSwitch()
            .setEnabled(this.attendee.isAttending && (this.attendee.isPlaying || !this.getGame().isFullInAllDivisions(false)))
    }

    final override fun setupDivisionDropdown(): Boolean {
        return false
    }

    final override fun setupTeamInvite(): Boolean {
        return false
    }

    final override fun setupViews() {
        // "notloaded" is the marker onCreate sets when no attendee argument was supplied.
        val notLoaded = this.attendee.playerPath == "notloaded"
        if (notLoaded) {
            // No attendee was passed in: look up the current user's attendee document
            this.setJoinProgress(true)
            val userRef: DocumentRef? = if (getFirebaseAuth().currentUser != null && SignInHelpers.userDocPath != null) FirestoreProvider.getInstance().b(
                SignInHelpers.userDocPath!!
            ) else null
            if (userRef != null) {
                val userId = userRef.id
                if (userId != null) {
                    // Reads the document at the game's docPath + "/attendees/" + the user's id,
                    // and CompleteHandler with index 6 receives the result; with no signed-in user
                    // or a null id, no read starts.
                    FirestoreProvider.getInstance().b(this.getGame().docPath + "/attendees/" + userId)
                        .get().addOnCompleteListener(CompleteHandler(this, 6))
                }
            }
        } else {
            val divisionId = this.getGame().getDivisionIdForPath(this.attendee.playerName)
            val currentGame = this.getGame()
            // Removing the attendee's own plus-ones from the taken count raises their limit by
            // that amount: with 20 max spots, 18 taken and 3 plus-ones, maxPlusOnes = 20 - (18 -
            // 3) = 5.
            maxPlusOnes = currentGame.getMaxSpots(divisionId) - (currentGame.getSpotsTaken(divisionId) - this.attendee.plusOnes)
            super.setupViews()
            // Any positive ball value only checks firstChip, and the same holds for drink and
            // secondChip below; the five count chips take their values directly.
            if (this.attendee.ball > 0) {
                this.binding!!.firstChip.setChecked(true)
            }

            this.binding!!.thirdCountChip.selectedCount = this.attendee.lines
            this.binding!!.firstCountChip.selectedCount = this.attendee.antennae
            this.binding!!.fourthCountChip.selectedCount = this.attendee.net
            this.binding!!.fifthCountChip.selectedCount = this.attendee.rake
            this.binding!!.sixthCountChip.selectedCount = this.attendee.tunes
            if (this.attendee.drink > 0) {
                this.binding!!.secondChip.setChecked(true)
            }

            // Skipped once the user has changed the stepper, so running setupViews again does not
            // overwrite their edit.
            if (!this.getPlusOnesStepper().isModified()) {
                this.getPlusOnesStepper().setValue(this.attendee.plusOnes)
            }

            if (this.attendee.isMale != null) {
                // isMale false selects index 1 and true selects index 0; a null isMale leaves the
                // group untouched.
                this.selectGenderButton(this.getMfTypeGroup(), if (!this.attendee.isMale!!) 1 else 0)
            }

            // While the gender views are visible, a playing attendee has the stepper reset to 0,
            // replacing the value set above, and a non-playing attendee has the gender views
            // hidden.
            if (this.getGenderPickViews().getVisibility() == View.VISIBLE) {
                if (this.attendee.isPlaying) {
                    this.getPlusOnesStepper().setValue(0)
                } else {
                    this.getGenderPickViews().setVisibility(View.GONE)
                }
            }

            val adminGame = this.getGame()
            val userRef = if (getFirebaseAuth().currentUser != null && SignInHelpers.userDocPath != null) FirestoreProvider.getInstance().b(
                SignInHelpers.userDocPath!!
            ) else null
            // Both checks must hold: the signed-in user is the admin, and the entry being edited
            // is the admin's own. Only then does rowLayout appear, which puts "isAttending" into
            // the saved params.
            if (userRef?.path == adminGame.admin && this.attendee.playerName == this.getGame().admin) {
                this.binding!!.rowLayout.setVisibility(View.VISIBLE)
                this.getImAttendingSwitch().setVisibility(View.VISIBLE)
                this.getImAttendingSwitch().setChecked(this.attendee.isAttending)
            }

            // The spectator switch is checked for a non-playing attendee before
            // refreshSpectatorState runs.
            this.getAttendAsSpectatorSwitch().setChecked(!this.attendee.isPlaying)
            this.refreshSpectatorState()
            this.getMoreActionsContainer().setVisibility(View.VISIBLE)
            this.updateLeaveButton()
            // The remove, reset and save buttons share FragmentClickListener and are told apart by
            // indices 0, 1 and 2.
            this.getRemovePlayerButton().setOnClickListener(FragmentClickListener(this, 0))
            this.binding!!.resetButton.setOnClickListener(FragmentClickListener(this, 1))
            this.binding!!.saveButton.setOnClickListener(FragmentClickListener(this, 2))
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no parcelable under "BV_ATTDEE", a blank Attendee marked "notloaded" is created,
        // and setupViews then fetches the user's own attendee instead.
        val parcelable = this.getArguments()?.getParcelable<Attendee>("BV_ATTDEE")
        if (parcelable != null) {
            this.attendee = parcelable
        } else {
            this.attendee = Attendee()
            this.attendee.playerPath = "notloaded"
        }
    }

    final override fun updateButtonVisibility() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated, so these labels are applied after the base setup.
        this.showEditAttendanceLabel()
        this.getJoinButton().setText("Save")
    }
}
