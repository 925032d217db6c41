/*
 * Shows a titled message dialog with one button that dismisses it, taking the message, title and
 * button text from arguments with fixed fallbacks. However the dialog closes, onDismiss posts a
 * fragment result under "simpleMsgDialog" carrying the fragment tag, unless the inherited
 * suppressDismissResult flag is set.
 */
package app.tournament

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

import app.binding.NumberStepperBinding

class SimpleMessageFragment : BaseDialogFragment() {
    private lateinit var msgTxt: String
    private lateinit var titleTxt: String
    private lateinit var okButtTxt: String
    private var _binding: NumberStepperBinding? = null
    /**
     * Throws if read outside the span between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    private var cancelable = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        if(!cancelable) setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate (savedInstanceState)
        msgTxt = arguments?.getString("BV_MSG_TXT") ?: "restore error"
        titleTxt = arguments?.getString("BV_TIT_TXT") ?: "Dialog Oops"
        okButtTxt = arguments?.getString("BV_OK_TXT") ?: "OK"
    }

    override fun onCreateView(inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {
            _binding = NumberStepperBinding.inflate(inflater, container, false)
            return binding.root
        }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Runs for the button, back press and outside touches alike, so listeners get one result per
     * close; a fragment without a tag reports "unknown".
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if(suppressDismissResult) return 
        setFragmentResult("simpleMsgDialog", bundleOf(
            "fragTag" to (tag ?: "unknown"),
            "closed" to true
        ))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The reused binding's views map as follows: actionView takes the button text, valueView
        // the title and labelView the message.
        super.onViewCreated(view, savedInstanceState)
        (binding.actionView as TextView).text = okButtTxt
        (binding.valueView as TextView).text = titleTxt
        (binding.labelView as TextView).text = msgTxt

        binding.actionView.setOnClickListener {
            dismiss()
        }
    }
}
