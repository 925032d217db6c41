/*
 * A fragment for turning an Event into a recurring event, or for editing an event that already
 * recurs. onCreate reads the event from the arguments, and onCreateView inflates the layout and
 * builds the binding by hand. onViewCreated then gathers attachment paths, wires the weekday
 * switches, the send-day dropdown and the buttons, and takes one of two routes. If the event
 * already has a recurring path, it fetches the stored template behind a loading cover and listens
 * for template changes. Otherwise it checks the switch for the event's own weekday. Every view
 * accessor dereferences the binding, so they work only between onCreateView and onDestroyView.
 */
package app.tournament

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.jalrivik.ResultEvent as EventType
import app.jalrivik.ObserverRegistry
import app.jalrivik.ResultListener
import app.binding.RulesFormBinding
import app.checkout.ItemClickListener
import app.dialogs.newMessageDialog
import app.firebase.FirestoreProvider
import app.handlers2.CallbackHandler
import app.model2.Event
import app.views.findViewByIdRecursive
import com.google.android.material.textfield.TextInputLayout
import java.text.DateFormat
import java.util.Calendar
import java.util.Date

/**
 * Implements ResultListener so that onResult receives the template-changed event once
 * onViewCreated has registered the fragment.
 */
class RecurringEventFragment : BaseMenuFragment(), ResultListener {

    /**
     * Indexed from 0 for Sunday to 6 for Saturday. Both the dropdown positions in selectDay and
     * the day numbers in updateInvitePreview use this numbering, unlike Calendar.DAY_OF_WEEK,
     * which runs from 1 to 7.
     */
    private val dayNames = listOf("Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday")

    /**
     * Built in onViewCreated from invitees and attendee paths, and replaced wholesale by a
     * successful request-13 result in onActivityResult.
     */
    var attachments = mutableListOf<String>()
    /**
     * Non-null only from a successful onCreateView until onDestroyView. Each accessor below uses
     * !!, so calling one outside that window throws.
     */
    private var binding: RulesFormBinding? = null
    /**
     * Keeps ObserverRegistry.register from running more than once if the view is created again for
     * the same fragment instance.
     */
    private var observingTemplate = false
    /**
     * The send day chosen in the dropdown, as a Sunday-based index from 0 to 6.
     */
    var dayOffset = 0
    lateinit var game: Event
    /**
     * The JvmName annotations rename the property's accessors so they don't clash on the JVM with
     * the explicit getStartDate and setStartDate below. Assigning the property directly skips the
     * button label and preview refresh that setStartDate performs.
     */
    @get:JvmName("startDateValue")
    @set:JvmName("assignStartDate")
    var startDate =
        Date()
    var unusedGame: Event? = null

    /**
     * These accessors map binding slots to meanings by casting; for example firstDivider is the
     * Monday switch and labelText the Friday one. A slot holding some other view type would throw
     * ClassCastException.
     */
    val loadCoverView: ConstraintLayout
        get() = binding!!.secondRowLayout
    val mondaysSwitch: Switch
        get() = binding!!.firstDivider as Switch
    val saturdaysSwitch: Switch
        get() = binding!!.secondDivider as Switch
    val sendDaySelectButton: TextInputLayout
        get() = binding!!.inputLayout
    val sundaysSwitch: Switch
        get() = binding!!.fourthDivider as Switch
    val thursdaysSwitch: Switch
        get() = binding!!.fifthDivider as Switch
    val tuesdaysSwitch: Switch
        get() = binding!!.sixthDivider as Switch
    val wednesdaysSwitch: Switch
        get() = binding!!.seventhDivider as Switch
    val fridaysSwitch: Switch
        get() = binding!!.labelText as Switch

    /**
     * The title depends only on whether the event already carries a recurring event path.
     */
    override fun actionBarTitle(): String? {
        return if (game.recurringEventPath == null)
            "Make Recurring Event"
        else
            "Edit Recurring Event"
    }

    /**
     * Uses the event's time zone when it has one; otherwise the device default stays, so hour
     * comparisons follow the event's zone whenever it is known.
     */
    fun getCalendarForDate(date: Date): Calendar {
        return Calendar.getInstance().apply {
            time = date
            game.timeZone?.let { timeZone = it }
        }
    }

    /**
     * Stores the send day, then mirrors it into the dropdown. Passing false to setText stops the
     * AutoCompleteTextView from filtering its list down to the chosen name. If the adapter isn't a
     * HighlightArrayAdapter, only dayOffset and the preview change.
     */
    fun selectDay(day: Int) {
        dayOffset = day
        val arrayAdapter = sendDaySelectButton.editText as? AutoCompleteTextView
        val adapter = (arrayAdapter?.adapter as? HighlightArrayAdapter)
        if (adapter != null) {
            (adapter.getItem(day) as String?)?.let {
                (sendDaySelectButton.editText as? AutoCompleteTextView)?.setText(
                    it,
                    false
                )
            }
            adapter.selectedPosition = day
        }
        // Recomputed because the preview depends on dayOffset.
        updateInvitePreview()
    }

    /**
     * Reacts only to template changes, and only while a view exists (binding not null), by
     * fetching the stored template again behind the loading cover.
     */
    override fun onResult(type: EventType, associativeArray: Map<String, Any?>) {
        if (type == EventType.RECURRING_EVENT_TEMPLATE_CHANGED && binding != null) {
            val id = game.recurringEventPath
            if (id != null) {
                loadCoverView.visibility = View.VISIBLE
                FirestoreProvider.instance.reference(id).fetch()
                    .continueWith(CallbackHandler(this, 15))
            }
        }
    }

    fun getStartDate(): Date = startDate

    /**
     * The button shows only the time in short format, matching updateInvitePreview, which uses
     * only the hour of startDate.
     */
    fun setStartDate(startDate: Date) {
        this.startDate = startDate
        (binding!!.thirdDivider as Button).text =
            DateFormat.getTimeInstance(DateFormat.SHORT).format(this.startDate)
        updateInvitePreview()
    }

    /**
     * Hides the loading cover before showing the message; a null message is shown as an empty
     * string.
     */
    fun showError(message: String?) {
        loadCoverView.visibility = View.GONE
        newMessageDialog(message ?: "", "Recurring Events")
            .show(parentFragmentManager, "rec_error_display")
    }

    /**
     * Sets the sentence saying how many days before each event the invites go out. With several
     * switches checked, the first in the order Monday to Saturday, then Sunday, wins, and its day
     * number follows the Sunday-based numbering of dayNames.
     */
    fun updateInvitePreview() {
        val day =
            if (mondaysSwitch.isChecked) 1 else if (tuesdaysSwitch.isChecked) 2 else if (wednesdaysSwitch.isChecked) 3 else if (thursdaysSwitch.isChecked) 4 else if (fridaysSwitch.isChecked) 5 else if (saturdaysSwitch.isChecked) 6 else if (sundaysSwitch.isChecked) 0 else -1

        // With no day switch checked there is nothing to describe, so the text is cleared.
        if (day == -1) {
            binding!!.titleText.text = null
            return
        }

        // Days from the send day to the event day, wrapped into one week
        var daysOfInvite = (day - dayOffset) % 7
        // Kotlin's % keeps the sign of the dividend, so a negative result is moved into range. For
        // example, event day Monday (1) with send day Wednesday (3) gives (1-3)%7 = -2, then 5
        // days.
        if (daysOfInvite < 0) {
            daysOfInvite += 7
        }

        val selectedTime = getCalendarForDate(startDate)
        val dayTime = getCalendarForDate(game.startTime)

        // When the send day equals the event day and the send hour is later than the event's hour,
        // the invite goes out a full week ahead. For example, a send time of 18:00 against a 10:00
        // event gives 7. Only hours are compared, so 10:45 against 10:15 stays at 0.
        if (daysOfInvite == 0 && selectedTime[Calendar.HOUR_OF_DAY] > dayTime[Calendar.HOUR_OF_DAY]) {
            daysOfInvite = 7
        }

        binding!!.titleText.text =
            "The invites will be sent $daysOfInvite days before each ${dayNames[day]} event."
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 13 with RESULT_OK replaces attachments. A missing extra, or one that isn't
        // a String array, leaves the list unchanged.
        if (requestCode == 13 && resultCode == android.app.Activity.RESULT_OK) {
            (data?.getSerializableExtra("BV_PPATHS") as? Array<String>)?.let {
                attachments = it.asList().toMutableList()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything reads the lateinit game. A missing BV_GAME argument makes the
        // cast throw here.
        game = arguments?.getParcelable<Event>("BV_GAME") as Event
        setHasOptionsMenu(true) // the title is shown with the options menu
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout's root must be a ConstraintLayout, because the binding below casts it.
        val inflate = inflater.inflate(2131558516, container, false)

        // Each required view is looked up in turn; the first one missing is reported below.
        var missingId = 2131361885
        // Each lookup leaves run early on null, so missingId still holds the ID that failed.
        // Reaching the end returns straight out of onCreateView, so the throw below runs only for
        // a missing view. Some views are only checked for presence and aren't kept.
        run {
            val button = findViewByIdRecursive<Button?>(inflate, missingId) ?: return@run
            missingId = 2131362071
            val button2 = findViewByIdRecursive<Button?>(inflate, missingId) ?: return@run
            missingId = 2131362313
            val button3 = findViewByIdRecursive<Button?>(inflate, missingId) ?: return@run
            missingId = 2131362314
            val constraintLayout = findViewByIdRecursive<ConstraintLayout?>(inflate, missingId) ?: return@run
            missingId = 2131362380
            findViewByIdRecursive<TextView?>(inflate, missingId) ?: return@run
            missingId = 2131362428
            findViewByIdRecursive<LinearLayout?>(inflate, missingId) ?: return@run
            missingId = 2131362429
            val switch = findViewByIdRecursive<Switch?>(inflate, missingId) ?: return@run
            missingId = 2131362498
            findViewByIdRecursive<TextView?>(inflate, missingId) ?: return@run
            missingId = 2131362513
            findViewByIdRecursive<TextView?>(inflate, missingId) ?: return@run
            missingId = 2131362634
            val constraintLayout2 = findViewByIdRecursive<ConstraintLayout?>(inflate, missingId) ?: return@run
            missingId = 2131362729
            findViewByIdRecursive<LinearLayout?>(inflate, missingId) ?: return@run
            missingId = 2131362730
            val switch2 = findViewByIdRecursive<Switch?>(inflate, missingId) ?: return@run
            missingId = 2131363014
            findViewByIdRecursive<ProgressBar?>(inflate, missingId) ?: return@run
            missingId = 2131363083
            findViewByIdRecursive<LinearLayout?>(inflate, missingId) ?: return@run
            missingId = 2131363084
            val switch3 = findViewByIdRecursive<Switch?>(inflate, missingId) ?: return@run
            missingId = 2131363085
            val button4 = findViewByIdRecursive<Button?>(inflate, missingId) ?: return@run
            missingId = 2131363109
            findViewByIdRecursive<NestedScrollView?>(inflate, missingId) ?: return@run
            missingId = 2131363154
            val textInputLayout = findViewByIdRecursive<TextInputLayout?>(inflate, missingId) ?: return@run
            missingId = 2131363156
            val textView = findViewByIdRecursive<TextView?>(inflate, missingId) ?: return@run
            missingId = 2131363157
            findViewByIdRecursive<TextView?>(inflate, missingId) ?: return@run
            missingId = 2131363158
            val button5 = findViewByIdRecursive<Button?>(inflate, missingId) ?: return@run
            missingId = 2131363218
            findViewByIdRecursive<LinearLayout?>(inflate, missingId) ?: return@run
            missingId = 2131363262
            findViewByIdRecursive<LinearLayout?>(inflate, missingId) ?: return@run
            missingId = 2131363263
            val switch4 = findViewByIdRecursive<Switch?>(inflate, missingId) ?: return@run
            missingId = 2131363367
            findViewByIdRecursive<LinearLayout?>(inflate, missingId) ?: return@run
            missingId = 2131363368
            val switch5 = findViewByIdRecursive<Switch?>(inflate, missingId) ?: return@run
            missingId = 2131363446
            findViewByIdRecursive<LinearLayout?>(inflate, missingId) ?: return@run
            missingId = 2131363447
            val switch6 = findViewByIdRecursive<Switch?>(inflate, missingId) ?: return@run
            missingId = 2131363502
            findViewByIdRecursive<LinearLayout?>(inflate, missingId) ?: return@run
            missingId = 2131363503
            val switch7 = findViewByIdRecursive<Switch?>(inflate, missingId) ?: return@run
            // The argument order must match the RulesFormBinding constructor, because views of the
            // same type could be swapped without a compile error.
            binding = RulesFormBinding(
                inflate as ConstraintLayout,
                button,
                button2,
                button3,
                constraintLayout,
                switch,
                constraintLayout2,
                switch2,
                switch3,
                button4,
                textInputLayout,
                textView,
                button5,
                switch4,
                switch5,
                switch6,
                switch7
            )
            return inflate
        }
        // getResourceName turns the numeric ID into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed views, and onResult checks for null so it
        // won't touch them afterwards.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Invitees come first, then attendee paths. distinct keeps the first copy of each
        // duplicate, and the result is sorted with MultiLambda.pathComparator.
        attachments = game.invitees.toMutableList()
        attachments.addAll(game.attendeePaths.toList())
        attachments = attachments.toList().distinct().toMutableList()
        attachments.sortWith(MultiLambda.pathComparator)

        val adapter = HighlightArrayAdapter(
            requireContext(),
            dayNames
        )
        (sendDaySelectButton.editText as? AutoCompleteTextView)?.setAdapter(adapter)
        // Defaults the send day to Sunday and sets the dropdown text. The resulting preview uses
        // the switches as they stand now.
        selectDay(0)
        sendDaySelectButton.requestFocus()

        binding!!.thirdButton.setOnClickListener(RecurringClickListener(this, 0))
        // Each switch gets the same day number that updateInvitePreview gives it, with Sunday as
        // 0.
        mondaysSwitch.setOnCheckedChangeListener(ToggleListener2(this, 1))
        tuesdaysSwitch.setOnCheckedChangeListener(ToggleListener2(this, 2))
        wednesdaysSwitch.setOnCheckedChangeListener(ToggleListener2(this, 3))
        thursdaysSwitch.setOnCheckedChangeListener(ToggleListener2(this, 4))
        fridaysSwitch.setOnCheckedChangeListener(ToggleListener2(this, 5))
        saturdaysSwitch.setOnCheckedChangeListener(ToggleListener2(this, 6))
        sundaysSwitch.setOnCheckedChangeListener(ToggleListener2(this, 0))
        (binding!!.thirdDivider as Button).setOnClickListener(RecurringClickListener(this, 1))
        // Resets the send time to now each time the view is created, refreshing the button label
        // and preview.
        setStartDate(Date())
        binding!!.firstButton.setOnClickListener(RecurringClickListener(this, 2))
        (binding!!.valueText as Button).setOnClickListener(RecurringClickListener(this, 3))
        binding!!.secondButton.setOnClickListener(RecurringClickListener(this, 4))
        (sendDaySelectButton.editText as? AutoCompleteTextView)?.onItemClickListener =
            ItemClickListener(
                this,
                7
            )

        val id = game.recurringEventPath
        // Editing an existing recurring event: load its template, reveal the extra row and
        // secondButton that only apply when editing, and subscribe to template changes once.
        if (id != null) {
            loadCoverView.visibility = View.VISIBLE
            FirestoreProvider.instance.reference(id).fetch()
                .continueWith(CallbackHandler(this, 15))
            binding!!.firstRowLayout.visibility = View.VISIBLE
            binding!!.secondButton.visibility = View.VISIBLE
            if (!observingTemplate) {
                observingTemplate = true
                ObserverRegistry.register(
                    this,
                    EventType.RECURRING_EVENT_TEMPLATE_CHANGED
                )
            }
        } else {
            // New recurring event: preselect the switch for the event's own weekday in its time
            // zone. The listeners are already attached, so checking a switch here also reaches its
            // ToggleListener2.
            val calendar: Calendar = getCalendarForDate(game.startTime)
            when (calendar.get(Calendar.DAY_OF_WEEK)) {
                Calendar.SUNDAY -> sundaysSwitch.isChecked = true
                Calendar.MONDAY -> mondaysSwitch.isChecked = true
                Calendar.TUESDAY -> tuesdaysSwitch.isChecked = true
                Calendar.WEDNESDAY -> wednesdaysSwitch.isChecked = true
                Calendar.THURSDAY -> thursdaysSwitch.isChecked = true
                Calendar.FRIDAY -> fridaysSwitch.isChecked = true
                Calendar.SATURDAY -> saturdaysSwitch.isChecked = true
            }
            updateInvitePreview()
        }
    }
}
