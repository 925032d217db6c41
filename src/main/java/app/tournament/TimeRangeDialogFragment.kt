/*
 * Shows a dialog for choosing an earlier and a later time bound for a GameTimeAvailabilityButton,
 * which has to be assigned before the dialog is shown. onCreateView checks the layout's required
 * children and builds binding. onViewCreated seeds both times, copies any the button already has
 * and wires the click listeners, and the setters keep the labels in step with afterTime and
 * beforeTime. On dismiss the button's text is refreshed, and binding is dropped when the view is
 * destroyed.
 */
package app.tournament

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import com.kg.torvevik.GameTimeAvailabilityButton
import com.kg.torvevik.R
import app.binding.PitchBinding
import java.text.DateFormat
import java.util.Calendar
import java.util.Date

class TimeRangeDialogFragment : DialogFragment() {
    /**
     * The JvmName moves the generated setter away from the explicit setAfterTime(Date) below,
     * which would otherwise have the same JVM signature.
     */
    @set:JvmName("assignAfterTime")
    var afterTime = Date()
    @set:JvmName("assignBeforeTime")
    var beforeTime = Date()
    var previousAfterTime: Date? = null
    var previousBeforeTime: Date? = null
    var binding: PitchBinding? = null
    var availabilityButton: GameTimeAvailabilityButton? = null
    lateinit var baseDayTime: Date
    /**
     * Clears the button's stored times only when isSameTime reports the two bounds equal; with no
     * button it does nothing.
     */
    fun clearTimes() {
        if (availabilityButton != null && GameTimeAvailabilityButton.isSameTime(
                afterTime,
                beforeTime
            )
        ) {
            availabilityButton?.afterTimeDate = null
            availabilityButton?.beforeTimeDate = null
        }
    }

    /**
     * Needs binding, so it must run between onCreateView and onDestroyView.
     */
    fun setAfterTime(date: Date) {
        afterTime = date
        (binding!!.secondView as TextView).text =
            DateFormat.getTimeInstance(DateFormat.SHORT)
                .format(afterTime)
    }

    fun setBeforeTime(date: Date) {
        beforeTime = date
        (binding!!.thirdView as TextView).text =
            DateFormat.getTimeInstance(DateFormat.SHORT)
                .format(beforeTime)
    }

    fun updateContextualText() {
        val contextualText: String? = availabilityButton?.contextualText
        (binding!!.firstView as TextView).setText(contextualText)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(
            R.layout.fragment_time_picker,
            container,
            false
        )
        // every required child must be present before the binding is built
        var missingId = R.id.after_label
        if (ViewBindings.findChildViewById<TextView>(rootView, R.id.after_label) != null) {
            missingId = R.id.after_time_button
            val afterTimeButton = ViewBindings.findChildViewById<Button>(rootView, R.id.after_time_button)
            if (afterTimeButton != null) {
                missingId = R.id.before_label
                if (ViewBindings.findChildViewById<TextView>(rootView, R.id.before_label) != null) {
                    missingId = R.id.before_time_button
                    val beforeTimeButton = ViewBindings.findChildViewById<Button>(rootView, R.id.before_time_button)
                    if (beforeTimeButton != null) {
                        missingId = R.id.contextual_time_label
                        val contextualTimeLabel = ViewBindings.findChildViewById<TextView>(rootView, R.id.contextual_time_label)
                        if (contextualTimeLabel != null) {
                            missingId = R.id.save_button
                            val saveButton = ViewBindings.findChildViewById<Button>(rootView, R.id.save_button)
                            if (saveButton != null) {
                                missingId = R.id.title_label
                                if (ViewBindings.findChildViewById<TextView>(rootView, R.id.title_label) != null) {
                                    val layout = rootView as ConstraintLayout
                                    // Reached only when all seven checked children were found.
                                    binding = PitchBinding(layout, contextualTimeLabel, afterTimeButton, beforeTimeButton, saveButton, 7)
                                    return layout
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, binding!! in the setters throws, so they must not be called once the view is
        // gone.
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs before super, whichever way the dialog was closed.
        availabilityButton?.refreshText()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a button there is nothing to edit or write back to, so the dialog closes at
        // once.
        if (availabilityButton == null) {
            dismiss()
            return
        }
        val calendar = Calendar.getInstance()
        // Both bounds start at midnight of one fixed calendar day, so only the time of day varies
        // between choices.
        calendar.set(2020, Calendar.DECEMBER, 5)
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        baseDayTime = calendar.time
        setBeforeTime(baseDayTime)
        setAfterTime(baseDayTime)
        // Captured before the button's own times are applied, so these hold that base midnight.
        previousAfterTime = afterTime
        previousBeforeTime = beforeTime
        availabilityButton?.afterTimeDate?.let { setAfterTime(it) }
        availabilityButton?.beforeTimeDate?.let{setBeforeTime(it)}
        updateContextualText()
        // The integer tells the shared listener class which view was tapped: 0 for thirdView, 1
        // for secondView, 2 for fourthView.
        binding!!.thirdView.setOnClickListener(TimeRangeClickListener(this, 0))
        binding!!.secondView.setOnClickListener(TimeRangeClickListener(this, 1))
        binding!!.fourthView.setOnClickListener(TimeRangeClickListener(this, 2))
    }
}
