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
 * Asks for the start time of each of a pool's courts (argument BV_POOL), one field a court named
 * as the pool names it. "Set" posts them under "courtTimes": "poolId" and "times" (court order,
 * "" where left empty).
 */
class CourtTimesDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val pool = requireArguments().getParcelable<Pool>("BV_POOL")!!
        val context = requireContext()
        val fields = pool.getCourtNames().map { court ->
            EditText(context).apply {
                hint = "$court start time"
                inputType = InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_TIME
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
                FragmentResultBus.setFragmentResult(this, "courtTimes", BundleUtils.bundleOf(
                    "poolId" to pool.id, "times" to ArrayList(fields.map { it.text.toString().trim() })))
            }
            .setNegativeButton("Cancel", null)
            .create()
    }
}
