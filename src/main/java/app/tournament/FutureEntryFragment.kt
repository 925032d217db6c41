/*
 * Shows an event's current entry fee alongside an optional later fee that takes effect at a chosen
 * date and time. onCreate reads the event and division id from the arguments. onCreateView then
 * inflates the layout and builds a GameScreenBinding by requiring each view in turn, and
 * onViewCreated fills the fields and attaches listeners. The binding exists only between
 * onCreateView and onDestroyView, and every getter dereferences it with !!, so none may be called
 * outside that window. The future-fee switch enables or disables the fee field and both pickers
 * through updateFutureControls, and showFutureDate keeps selectedDate at or after the present.
 */
package app.tournament

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.GameScreenBinding
import app.model2.Event
import app.ui.events.CheckedChangeDispatcher
import app.ui.util.ComposeUtils as ViewUtils
import java.text.DateFormat
import java.text.NumberFormat
import java.util.Date
import java.util.Locale

class FutureEntryFragment : LoadingCoverFragment() {

    /**
     * showFutureDate replaces any past value with the current time.
     */
    var selectedDate = Date()
    lateinit var game: Event
    /**
     * Null when there is no "BV_DID" argument or it equals -1.
     */
    var divisionId: Int? = null
    var binding: GameScreenBinding? = null

    /**
     * Hides the date and time pickers and the action button while busy.
     */
    override fun setBusy(active: Boolean) {
        // When active is true all three views are GONE and take no space; when it is false they
        // are shown again.
        getFutureDatePickerButton().setVisibility(if (active) View.GONE else View.VISIBLE)
        getFutureTimePickerButton().setVisibility(if (active) View.GONE else View.VISIBLE)
        (binding!!.titleText as Button).setVisibility(if (active) View.GONE else View.VISIBLE)
    }

    fun updateFutureControls() {
        // All three controls follow the switch, so turning it off disables the fee field and both
        // pickers.
        getFutureEntryFeeField().setEnabled(getFutureEntryFeeSwitch().isChecked)
        getFutureDatePickerButton().setEnabled(getFutureEntryFeeSwitch().isChecked)
        getFutureTimePickerButton().setEnabled(getFutureEntryFeeSwitch().isChecked)
    }

    /**
     * Each getter casts a binding field to the widget type used here; a view of another type would
     * throw ClassCastException.
     */
    fun getFutureDatePickerButton() : Button {
        val binding = binding!!
        return binding.countText as Button
    }

    fun getFutureEntryFeeField() : EditText {
        val binding = binding!!
        return binding.infoText as EditText
    }

    fun getFutureEntryFeeSwitch() : Switch {
        val binding = binding!!
        return binding.searchInput as Switch
    }

    fun getFutureTimePickerButton() : Button {
        val binding = binding!!
        return binding.progressBar as Button
    }

    fun showFutureDate(value: Date) {
        selectedDate = value
        // A past date is replaced by now, so an expired future-fee time displays as the current
        // date and time.
        if (value.compareTo(Date()) < 0) {
            selectedDate = Date()
        }

        val dateButton = (getFutureDatePickerButton() as TextView)
        // Style 3 is DateFormat.SHORT; the game's time zone is applied to the date text when
        // present, while the time text comes from game.getTimeFormat().
        val dateFormat = DateFormat.getDateInstance(3)
        val zone = game.timeZone
        if (zone != null) {
            dateFormat.setTimeZone(zone)
        }

        dateButton.setText(dateFormat.format(selectedDate))
        val timeButton = getFutureTimePickerButton()
        timeButton.text = game.getTimeFormat().format(selectedDate)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing "BV_GAME" argument makes the cast throw, so the fragment cannot be created
        // without an event.
        val it = arguments?.getParcelable<Event>("BV_GAME") as Event
        game = it
        // getInt defaults to -1, and takeIf maps that default to null.
        this.divisionId = arguments?.getInt("BV_DID", -1).takeIf { it != -1 }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(2131558491, container, false)
        // Holds the id of the view currently looked up, reported if it is missing
        var missingId = 2131362140

        // Every return@run leaves the block early and reaches the throw below. Only when all views
        // are found does return layout exit onCreateView with binding set; several views are
        // required to exist but are not kept.
        run {
            missingId = 2131362140
            val button = ViewUtils.findViewByIdRecursive(view, 2131362140) as Button? ?: return@run
            missingId = 2131362192
            val entryFeeField = ViewUtils.findViewByIdRecursive(view, 2131362192) as EditText? ?: return@run
            missingId = 2131362193
            ViewUtils.findViewByIdRecursive(view, 2131362193) as TextView? ?: return@run
            missingId = 2131362283
            val firstLabel = ViewUtils.findViewByIdRecursive(view, 2131362283) as TextView? ?: return@run
            missingId = 2131362284
            val secondLabel = ViewUtils.findViewByIdRecursive(view, 2131362284) as TextView? ?: return@run
            missingId = 2131362361
            ViewUtils.findViewByIdRecursive(view, 2131362361) as TextView? ?: return@run
            missingId = 2131362362
            ViewUtils.findViewByIdRecursive(view, 2131362362) as ConstraintLayout? ?: return@run
            missingId = 2131362363
            val otherButton = ViewUtils.findViewByIdRecursive(view, 2131362363) as Button? ?: return@run
            missingId = 2131362433
            val futureDatePickerButton = ViewUtils.findViewByIdRecursive(view, 2131362433) as Button? ?: return@run
            missingId = 2131362434
            ViewUtils.findViewByIdRecursive(view, 2131362434) as TextView? ?: return@run
            missingId = 2131362435
            val futureEntryFeeField = ViewUtils.findViewByIdRecursive(view, 2131362435) as EditText? ?: return@run
            missingId = 2131362436
            ViewUtils.findViewByIdRecursive(view, 2131362436) as TextView? ?: return@run
            missingId = 2131362437
            val futureEntryFeeSwitch = ViewUtils.findViewByIdRecursive(view, 2131362437) as Switch? ?: return@run
            missingId = 2131362438
            val futureTimePickerButton = ViewUtils.findViewByIdRecursive(view, 2131362438) as Button? ?: return@run
            missingId = 2131362558
            ViewUtils.findViewByIdRecursive(view, 2131362558) as TextView? ?: return@run
            missingId = 2131362639
            ViewUtils.findViewByIdRecursive(view, 2131362639) as ConstraintLayout? ?: return@run
            missingId = 2131362915
            val thirdLabel = ViewUtils.findViewByIdRecursive(view, 2131362915) as TextView? ?: return@run
            missingId = 2131362916
            val fourthLabel = ViewUtils.findViewByIdRecursive(view, 2131362916) as TextView? ?: return@run
            missingId = 2131363015
            ViewUtils.findViewByIdRecursive(view, 2131363015) as ProgressBar? ?: return@run
            missingId = 2131363379
            ViewUtils.findViewByIdRecursive<View>(view, 2131363379) ?: return@run
            missingId = 2131363383
            val fifthLabel = ViewUtils.findViewByIdRecursive(view, 2131363383) as TextView? ?: return@run

            // The inflated root must itself be a ConstraintLayout, or this cast throws.
            val layout = view as ConstraintLayout
            binding = GameScreenBinding(
                layout, button, entryFeeField, firstLabel, secondLabel, otherButton,
                futureDatePickerButton, futureEntryFeeField, futureEntryFeeSwitch, futureTimePickerButton,
                thirdLabel, fourthLabel, fifthLabel
            )
            return layout
        }

        // getResourceName converts the remaining id into its resource name for the error message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        // Nulling the binding releases the views; any getter called after this throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the event has divisions, the heading is prefixed with the name of the division
        // matching divisionId, or with the primary division name; an unknown id leaves the heading
        // unchanged.
        if (game.hasDivisions()) {
            val did = divisionId
            val divisionLabel: String? = if (did != null) {
                game.divisions.firstOrNull { it.divisionId == did }?.name
            } else {
                game.primaryDivisionName
            }

            if (divisionLabel != null) {
                (binding!!.targetGameButton as TextView).setText("[$divisionLabel] Edit Entry Fee")
            }
        }

        val entryFee = game.getFee(divisionId)
        // The fee is divided by 100 with integer division, so 1250 shows as 12 and any remainder
        // is dropped; the future price below is shown the same way.
        if (entryFee != null) {
            (binding!!.actionButton as EditText).setText((entryFee.toInt() / 100).toString())
        }

        val futurePrice = game.getFutureEntryFee(divisionId)
        val futureDate = game.getFutureFeeTime(divisionId)
        run {
            // The inner repeat lookups cannot be null here, so in effect the saved future fee is
            // shown only while its time is still ahead. Otherwise the switch is turned off, the
            // future field copies the current fee text and the date shows now.
            if (futurePrice != null && futureDate != null) {
                val did = divisionId
                val priceCheck = game.getFutureEntryFee(did)
                val dateCheck = game.getFutureFeeTime(did)
                if (priceCheck == null || dateCheck == null || dateCheck.compareTo(Date()) > 0) {
                    getFutureEntryFeeField().setText((futurePrice / 100).toString())
                    showFutureDate(futureDate)
                    return@run
                }
            }

            getFutureEntryFeeSwitch().isChecked = false
            this.getFutureEntryFeeField().setText((this.binding!!.actionButton as EditText).getText())
            this.showFutureDate(Date())
        }

        // Runs after the switch state is settled above, so the enabled state of the controls
        // matches it.
        updateFutureControls()
        // The symbol comes from the default locale's currency, falling back to "$" when that has
        // none.
        val currency = NumberFormat.getCurrencyInstance(Locale.getDefault())
        binding!!.addButton.setText(currency.getCurrency()?.symbol ?: "$")
        (binding!!.destButton as TextView).setText(currency.getCurrency()?.symbol ?: "$")
        var perTeam = false
        // The labels read "per team" only when hasDivision(null, false) holds and teamEntrySize
        // exceeds 1; tournament is dereferenced with !! here.
        if (game.hasDivision(null, false)) {
            if (game.tournament!!.teamEntrySize > 1) {
                perTeam = true
            }
        }

        (binding!!.recyclerPitches as TextView).setText(if (perTeam) "per team" else "per player")
        (binding!!.contentView as TextView).setText(if (perTeam) "per team after" else "per player after")
        // Listeners are attached only after the switch was set above, so that programmatic change
        // does not reach CheckedChangeDispatcher.
        getFutureEntryFeeSwitch().setOnCheckedChangeListener(CheckedChangeDispatcher(this, 2))
        getFutureDatePickerButton().setOnClickListener(EventPickerClickListener(this, 0))
        getFutureTimePickerButton().setOnClickListener(EventPickerClickListener(this, 1))
        (binding!!.titleText as Button).setOnClickListener(EventPickerClickListener(this, 2))
        (binding!!.subtitleText as Button).setOnClickListener(EventPickerClickListener(this, 3))
    }
}
