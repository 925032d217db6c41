/*
 * Shows a dialog for adding or editing one team entry of an event, reading its setup from fragment
 * arguments in onCreate before any view exists. onCreateView looks up the child views and stores
 * them in binding, which onViewCreated and the getters then read. onDestroyView clears binding, so
 * those getters only work while the view exists. onViewCreated fills the title, name and buttons
 * from teamEntry, isPaid and the flags, and routes each button's clicks to a
 * TeamEntryClickListener. removeTeamEntry sends the removal request, while setBusy and showError
 * switch buttons on and off during a request or once an error is shown.
 */
package app.tournament

import com.kg.torvevik.R
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ContentBinding
import app.model2.Event
import app.model2.TeamEntry
import app.jalrivik.RequestSender
import app.fenvotro.MapUtils
import app.views.ViewLookup
import androidx.core.view.children
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

open class EditTeamEntryDialog : LoadingCoverFragment() {

    var divisionId: Int? = null

    lateinit var game: Event

    var teamEntry: TeamEntry? = null

    var allowRemoval = false

    var showGenderSelection = false

    var fallbackGenderSelection: Boolean? = null

    var isPaid: Boolean? = null

    var binding: ContentBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // -1 marks an absent division: getInt returns it when BV_DID is missing, and takeIf below
        // turns it into null, so BV_DID 3 gives divisionId 3 while a missing key, or a stored -1,
        // gives null.
        val dividerId = -1
        val bundle = arguments
        // BV_GAME must be supplied, since casting a missing value to the non-null Event throws
        // here.
        game = bundle?.getParcelable<Event>("BV_GAME") as Event
        teamEntry = bundle?.getParcelable("BV_TEAM_ENTRY")
        allowRemoval = bundle?.getBoolean("BV_ALLOW_REMOVAL", false) ?: false
        showGenderSelection = bundle?.getBoolean("BV_SHOW_GENDER_SLCTN", false) ?: false
        // No default is given, so getBoolean yields false when the key is missing; the value is
        // null only when there are no arguments at all.
        fallbackGenderSelection = bundle?.getBoolean("BV_FLBCK_GENDER_SLCTN")
        val divisionId = bundle?.getInt("BV_DID", dividerId)
        this.divisionId = divisionId?.takeIf { it != dividerId }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val onCreateDialog = super.onCreateDialog(savedInstanceState)
        // The title bar is dropped here because a window feature must be requested before any
        // content is added to the dialog.
        onCreateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return onCreateDialog
    }

    public override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.content, container, false)

        // Looks up a required child view and fails with its resource name when it is missing.
        fun required(id: Int): View =
            ViewLookup.findChildView(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id),
                )

        // Every lookup runs even when its result is unused, so a layout lacking any of these views
        // fails here with the resource name rather than later at first use.
        val primaryButton = required(2131362146) as Button
        required(2131362361) as TextView
        required(2131362362) as ConstraintLayout
        required(2131362403) as TextView
        required(2131362590) as TextView
        val titleText = required(2131362591) as Switch
        required(2131362639) as ConstraintLayout
        val markPaidButt = required(2131362676) as Button
        val mfTypeGroup = required(2131362719) as MaterialButtonToggleGroup
        required(2131362738) as LinearLayout
        val divider = required(2131362787) as TextInputEditText
        required(2131362788) as TextInputLayout
        required(2131363015) as ProgressBar
        val removeButt = required(2131363049) as Button
        val messageText = required(2131363050) as TextView
        val spacer = required(2131363052) as ConstraintLayout
        val saveButt = required(2131363085) as Button
        required(2131363379)
        val detailText = required(2131363383) as TextView
        required(2131363407) as MaterialButton
        required(2131363408) as MaterialButton
        val root = view as ConstraintLayout
        binding = ContentBinding(
            root, primaryButton, titleText, markPaidButt, mfTypeGroup, divider,
            removeButt, messageText, spacer, saveButt, detailText,
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing binding keeps no views after the view is destroyed; the getters below use !!
        // and throw if reached afterwards.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.detailText.text = if (teamEntry != null) "Edit Team Entry" else "Add Team Entry"
        saveButton.text = if (teamEntry != null) "Save" else "Add"
        // isPaid is set only for an existing entry whose division has no fee, and a null
        // markedPaid counts as not paid; otherwise isPaid stays null and the mark-paid button is
        // left as the layout has it.
        if (teamEntry != null && game.getFee(divisionId) == null) {
            isPaid = teamEntry!!.markedPaid == true
        }
        val editText = binding!!.divider as TextInputEditText
        editText.setText(teamEntry?.teamName)
        // The mark-paid button is configured only when removal is allowed; for example
        // allowRemoval true with isPaid true shows it labelled "Mark Not Paid".
        if (!allowRemoval) {
            removeButton.visibility = View.GONE
        } else {
            removeButton.visibility = View.VISIBLE
            val paidValue = isPaid
            if (paidValue != null) {
                markPaidButton.visibility = View.VISIBLE
                if (paidValue) {
                    markPaidButton.text = "Mark Not Paid"
                }
            }
        }
        if (showGenderSelection) {
            maleFemaleGroup.visibility = View.VISIBLE
            val currentMale = teamEntry?.isMale
            if (currentMale != null) {
                // Position 0 is checked for male and position 1 otherwise.
                checkButtonAt(maleFemaleGroup, if (currentMale) 0 else 1)
            }
            // With no stored gender, the fallback checks position 0 only when
            // fallbackGenderSelection is true; false or null check position 1.
            if (teamEntry?.isMale == null) {
                checkButtonAt(maleFemaleGroup, if (fallbackGenderSelection == true) 0 else 1)
            }
        }
        // Each button gets the same listener class with its own mode number, 0 to 3.
        saveButton.setOnClickListener(TeamEntryClickListener(this, 0))
        removeButton.setOnClickListener(TeamEntryClickListener(this, 1))
        markPaidButton.setOnClickListener(TeamEntryClickListener(this, 2))
        binding!!.primaryButton.setOnClickListener(TeamEntryClickListener(this, 3))
    }

    override fun showError(msg: String) {
        super.showError(msg)
        // After an error only the save button is left, relabelled "OK", while remove and mark-paid
        // are hidden.
        saveButton.text = "OK"
        saveButton.visibility = View.VISIBLE
        removeButton.visibility = View.GONE
        markPaidButton.visibility = View.GONE
    }

    override fun setBusy(busy: Boolean) {
        // Save and remove stay hidden while the removal confirmation is shown.
        val other = if (binding!!.spacer.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
        // Example: busy false with the spacer GONE gives VISIBLE; busy true always gives
        // INVISIBLE, which keeps the buttons' layout space.
        saveButton.visibility = if (busy) View.INVISIBLE else other
        removeButton.visibility = if (busy) View.INVISIBLE else other
        binding!!.primaryButton.visibility = if (busy) View.INVISIBLE else View.VISIBLE
    }

    /**
     * These getters pick the binding fields used for each role and throw when binding is null.
     */
    val maleFemaleGroup: MaterialButtonToggleGroup
        get() = binding!!.secondaryArgument as MaterialButtonToggleGroup

    val markPaidButton: Button
        get() = binding!!.secondaryButton

    val removeButton: Button
        get() = binding!!.actionButton

    val saveButton: Button
        get() = binding!!.footer as Button

    fun removeTeamEntry() {
        val switch = binding!!.titleText as Switch
        val divider = binding!!.spacer
        // Hiding the spacer first lets setBusy show save and remove again once the request is no
        // longer busy.
        divider.visibility = View.GONE
        val id = teamEntry?.teamId
        if (id == null) {
            showError("Invalid team id.")
        } else {
            showLoading()
            // toInvitee carries the switch state at the moment the removal is sent.
            val dataMap = mutableMapOf(
                "gamePath" to game.docPath,
                "teamEntryId" to id as Any,
                "toInvitee" to switch.isChecked as Any,
            )
            val divisionId = divisionId
            if (divisionId != null) {
                MapUtils.putValue(divisionId, dataMap, "divisionId")
            }
            // Success goes to TeamEntryResponseHandler mode 4 and failure to mode 5.
            RequestSender.sendRequest(
                "tournaments-removeTeamEntry",
                dataMap,
                onSuccess = TeamEntryResponseHandler(this, 4),
                onFailure = TeamEntryResponseHandler(this, 5),
            )
        }
    }

    companion object {

        // Checks the button at the given child position of the group.
        @JvmStatic
        fun checkButtonAt(group: MaterialButtonToggleGroup, index: Int) {
            // Children are matched by position, so an index past the last child checks nothing.
            for (indexedValue in group.children.withIndex()) {
                if (indexedValue.index == index) {
                    group.check((indexedValue.value as View).id)
                    return
                }
            }
        }

        // Child position of the checked button, or -1 when none is checked.
        @JvmStatic
        fun getCheckedIndex(group: MaterialButtonToggleGroup): Int {
            val checkedId = group.checkedButtonId
            // When nothing is checked, checkedButtonId matches no child and -1 comes back; with
            // the second child checked, the result is 1.
            return group.children.withIndex().firstOrNull { (it.value as View).id == checkedId }?.index
                ?: -1
        }
    }
}
