/*
 * Shows a dialog without a title that displays a date and time, a game type and an invite count
 * taken from its arguments. onCreate reads the arguments, onCreateView inflates the layout and
 * checks it into a binding, onViewCreated fills the texts and wires the button, and onResume sizes
 * the window from dimension resources. Every dismissal posts a result under gmConfirmDialog, and
 * onDestroyView drops the binding.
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
import app.binding.PitchBinding
import app.clicks.ClickDispatcher
import app.fragments.FragmentResultBus
import com.kg.torvevik.R

class GameDateDialogFragment : BaseDialogFragment() {
    /**
     * Set only between onCreateView and onDestroyView; onViewCreated depends on it through !!.
     */
    var binding: PitchBinding? = null

    lateinit var numInvitesString:String
    lateinit var gameTypeString:String
    lateinit var dateTimeString:String

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each absent argument, or absent arguments bundle, falls back to a placeholder text.
        dateTimeString = arguments?.getString("BV_DT_TXT") ?: "TBD"
        gameTypeString = arguments?.getString("BV_GTP_TXT") ?: "game"
        numInvitesString = arguments?.getString("BV_NUMIVT_TXT") ?: "? invites sent"

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =
            inflater.inflate(R.layout.fragment_start_confirmation, container, false)
        // Look up every required child view; the first missing one is reported by its ID
        var missingId = 2131362189
        val firstView = L7.u_2.C(view, 2131362189) as Button?
        if (firstView != null) {
            missingId = 2131362224
            val secondView = L7.u_2.C(view, 2131362224) as TextView?
            if (secondView != null) {
                missingId = 2131362445
                val thirdView = L7.u_2.C(view, 2131362445) as TextView?
                if (thirdView != null) {
                    missingId = 2131362844
                    val fourthView = L7.u_2.C(view, 2131362844) as TextView?
                    if (fourthView != null) {
                        missingId = 2131363379
                        // The last two views are only checked for presence; the binding keeps the
                        // button and three text views.
                        if (L7.u_2.C(view, 2131363379) != null) {
                            missingId = 2131363383
                            if (L7.u_2.C(view, 2131363383) as TextView? != null) {
                                val root = view as ConstraintLayout
                                binding = PitchBinding(root, firstView, secondView, thirdView, fourthView)
                                return root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A result is posted either way, so a listener hears about every dismissal.
        // suppressDismissResult only chooses the cancelled key over closed.
        if(suppressDismissResult) {
            FragmentResultBus.setFragmentResult(
                this,
                "gmConfirmDialog",
                F8.f_2.e0("cancelled" to true)
            )
        } else {
            FragmentResultBus.setFragmentResult(
                this,
                "gmConfirmDialog",
                F8.f_2.e0("closed" to true)
            )
        }
    }


    override fun onResume() {
        super.onResume()
        // Sizing happens in onResume, when the dialog's window exists. If the window is absent,
        // the safe calls skip it.
        val w = resources.getDimensionPixelSize(R.dimen.dialog_fragment_width)
        val h = resources.getDimensionPixelSize(R.dimen.dialog_fragment_height)
        dialog?.window?.setLayout(w, h)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!!.secondView as TextView).text = dateTimeString
        (binding!!.thirdView as TextView).text = gameTypeString
        (binding!!.fourthView as TextView).text = numInvitesString
        binding!!.firstView.setOnClickListener(ClickDispatcher(this, 19))
    }
}
