/*
 * Dialog that lets the user pick male or female from a two-button toggle group and reports the
 * choice as a fragment result. onCreateView inflates the layout and checks each required child,
 * throwing with the resource name of the first one it cannot find. onViewCreated preselects a
 * button from the cached config's defaultCoedIsMens and wires the confirm button. Confirming with
 * a button checked records its position in selectedValue, sets resultPending and dismisses.
 * onDismiss then publishes under "pickGenderWaitlistDialog", but only when resultPending is set
 * and suppressDismissResult is false, so other ways of dismissing send nothing.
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
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.setFragmentResult
import androidx.viewbinding.ViewBindings
import app.binding.SimpleContainerBinding
import app.jalrivik.BeachDataCache
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup

class GenderPickerDialog : BaseDialogFragment() {

    /**
     * true means the first toggle button was checked at confirm time; it stays null until the user
     * confirms a checked button.
     */
    var selectedValue: Boolean? = null
    var resultPending: Boolean = false

    /**
     * Cleared in onDestroyView; the later non-null assertions assume the view is still alive.
     */
    var binding: SimpleContainerBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558510, container, false)
        // Tracks the id of the first required child that could not be found
        var missingId = 2131362139
        val button = ViewBindings.findChildViewById<Button>(view, 2131362139)
        if (button != null) {
            missingId = 2131362455
            if (ViewBindings.findChildViewById<TextView>(view, 2131362455) != null) {
                missingId = 2131362719
                val toggleGroup = ViewBindings.findChildViewById<MaterialButtonToggleGroup>(view, 2131362719)
                if (toggleGroup != null) {
                    missingId = 2131363407
                    if (ViewBindings.findChildViewById<MaterialButton>(view, 2131363407) != null) {
                        missingId = 2131363408
                        if (ViewBindings.findChildViewById<MaterialButton>(view, 2131363408) != null) {
                            val layout = view as ConstraintLayout
                            // The later casts read the button back as contentView and the toggle
                            // group as footerView.
                            binding = SimpleContainerBinding(layout, button, toggleGroup, 2)
                            return layout
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (suppressDismissResult) return
        if (resultPending) {
            // Example: confirming with the first button checked sends picked true, selected true
            // and isMale true.
            setFragmentResult("pickGenderWaitlistDialog", bundleOf(
                "picked" to true,
                "selected" to (selectedValue != null),
                "isMale" to (selectedValue ?: false)
            ))
        }
    }

    private fun applyInitialSelection(isMale: Boolean?) {
        // With no config or no default, nothing is checked beforehand.
        if (isMale == null) return
        val toggleGroup = binding!!.footerView as MaterialButtonToggleGroup
        // The first button stands for male, the second for female
        toggleGroup.children.withIndex().firstOrNull { it.index == if (isMale) 0 else 1 }?.let {
            toggleGroup.check(it.value.id)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val isMale = BeachDataCache.getConfig()?.defaultCoedIsMens
        applyInitialSelection(isMale)
        (binding!!.contentView as Button).setOnClickListener {
            val toggleGroup = binding!!.footerView as MaterialButtonToggleGroup
            // checkedButtonId is NO_ID when nothing is checked; the let then never runs and
            // resultPending keeps its old value.
            toggleGroup.run { if (checkedButtonId != View.NO_ID) findViewById<MaterialButton>(checkedButtonId) else null }
                ?.let {
                    // Index 0 maps to true (male); any other index maps to false.
                    selectedValue = toggleGroup.indexOfChild(it) == 0
                    resultPending = true
                }
            // Dismisses whether or not a button was checked; onDismiss decides whether a result is
            // sent.
            dismiss()
        }
    }
}
