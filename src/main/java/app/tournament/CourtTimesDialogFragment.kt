package app.tournament

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.fragments.FragmentResultBus
import app.model2.Pool
import bundles.BundleUtils

/**
 * Asks when a pool's matches start (argument BV_POOL): the minutes after the event's start and the
 * minutes per match. "Set" posts them under "courtTimes": "poolId" and "id", which reads
 * "offset_<minutes>_duration_<minutes>" as the start-time choices do.
 */
class CourtTimesDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val pool = requireArguments().getParcelable<Pool>("BV_POOL")!!
        val context = requireContext()
        val fields = listOf("Minutes after the event's start", "Minutes per match").map { label ->
            EditText(context).apply {
                hint = label
                inputType = InputType.TYPE_CLASS_NUMBER
            }
        }
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            val pad = (16 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, 0)
            fields.forEach { addView(it) }
        }
        return AlertDialog.Builder(context)
            .setTitle("Set Start Times")
            .setView(column)
            .setPositiveButton("Set") { _, _ ->
                val (offset, duration) = fields.map { it.text.toString().trim() }
                FragmentResultBus.setFragmentResult(this, "courtTimes", BundleUtils.bundleOf(
                    "poolId" to pool.id, "id" to "offset_${offset}_duration_$duration"))
            }
            .setNegativeButton("Cancel", null)
            .create()
    }
}
