/*
 * Shows a confirmation dialog whose message, button text, entry hint, expected value and
 * confirm-on-hide flag come from arguments read in `onCreate`. Each confirming control goes
 * through `confirm()`. In message mode that only dismisses. With an expected value, the first call
 * reveals a text entry and a later call checks the typed text. It then either invokes
 * `confirmAction` or, when none is set, posts a "confirmDialog" fragment result carrying the tag.
 * Dismissal posts a "closed" result under the same key unless `suppressDismissResult` is set. The
 * view accessors dereference `binding`, so they work only between `onCreateView` and
 * `onDestroyView`.
 */
package app.tournament

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.MessageDisplayBinding
import bundles.BundleUtils
import app.fragments.DordeVikUtils
import com.google.android.material.textfield.TextInputEditText

class ConfirmDialog : BaseDialogFragment() {
    /**
     * When non-null, `confirm()` calls this with the dialog, and no confirmed result is posted.
     */
    var confirmAction : ((dialog : ConfirmDialog) -> Unit)? = null
    /**
     * Set only by `showMessage`; after that, `confirm()` just dismisses.
     */
    private var messageMode = false
    /**
     * Text the user must type before confirming; null skips the entry step entirely.
     */
    private var expectedValue : String? = null
    private var entryHint : String? = null
    private lateinit var confirmButtonText : String
    var cancelButtonText : String? = null
    private lateinit var message : String
    private var binding : MessageDisplayBinding? = null
    /**
     * When true and no `confirmAction` is set, the view is never populated and `confirm()` runs by
     * itself after a delay.
     */
    private var confirmOnHide = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // setup dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to "error msg" and "OK"; the hint and expected value stay
        // null.
        message = arguments?.getString("BV_MSGTXT") ?: "error msg"
        confirmButtonText = arguments?.getString("BV_CBUTTXT") ?: "OK"
        entryHint = arguments?.getString("BV_CTXTEL")
        expectedValue = arguments?.getString("BV_CTXTEV")
        // The `?: false` covers a null arguments bundle, where the safe call yields null.
        confirmOnHide = arguments?.getBoolean("BV_CFH", false) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MessageDisplayBinding.inflateConfirmDialog(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the view can be released; any accessor used after this throws.
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // When the inherited `suppressDismissResult` is set, closing posts nothing.
        if (suppressDismissResult) return
        DordeVikUtils.setFragmentResult(
            this,
            "confirmDialog",
            BundleUtils.bundleOf("closed" to true)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (confirmOnHide && confirmAction == null) {
            // Fires `confirm()` 500 ms later on the main thread. No `confirmAction` is set on this
            // path, so this posts the confirmed result, and no labels or listeners are set up.
            Handler(Looper.getMainLooper())
                .postDelayed({
                    confirm()
                }, 500)
            return
        }

        messageLabel.text = message
        confirmButton.text = confirmButtonText
        cancelButtonText?.let {
            cancelButton.text = it
        }
        entryHint?.let {
            binding!!.detailText.text = it
        }
        confirmButton.setOnClickListener {
            confirm()
        }
        cancelButton.setOnClickListener {
            dismiss()
        }
        (binding!!.extraButton as Button).setOnClickListener {
            confirm()
        }
        (binding!!.iconView as Button).setOnClickListener {
            dismiss()
        }
    }

    fun confirm() {
        if (messageMode) {
            dismiss()
            return
        }

        val ev = expectedValue
        // Entry is two-step. A call while the cover is GONE reveals it, hides both main buttons
        // and returns. A later call, for example from the extra button, checks the text.
        if (ev != null) {
            // text entry view clicks
            if (textEntryCover.visibility == View.GONE) {
                // move transcover in if not visible
                textEntryCover.visibility = View.VISIBLE
                confirmButton.visibility = View.INVISIBLE
                cancelButton.visibility = View.INVISIBLE
                return
            }

            // they have the text entry visible
            val ef = binding!!.inputField as TextInputEditText
            val et = ef.text.toString()
            // The match is exact and case-sensitive: with "DELETE" expected, typing "delete" sets
            // the field error and stops.
            if (et != ev) {
                ef.error = "Enter the correct value"
                return
            }
        }

        // With no tag, the result reports "unknown" as its `dlogTag`.
        if (confirmAction == null) {
            DordeVikUtils.setFragmentResult(
                this,
                "confirmDialog",
                BundleUtils.bundleOf(
                    "dlogTag" to (tag ?: "unknown"),
                    "confirmed" to true
                )
            )
        }

        // Outside message mode, `confirm()` itself never dismisses; closing is left to the
        // callback or to the result's receiver.
        confirmAction?.invoke(this)
    }

    /**
     * Each accessor casts a binding view on every access and throws if `binding` is null.
     */
    val confirmButton: Button get() = binding!!.confirmButt as Button
    val cancelButton: Button get() = binding!!.cancelButt as Button
    val messageLabel: TextView get() = binding!!.msgLabel
    val textEntryCover: ConstraintLayout get() = binding!!.textEntryCoverView as ConstraintLayout

    /**
     * Switches to a plain message: both buttons and the body are hidden, a touch outside cancels,
     * and later `confirm()` calls only dismiss.
     */
    fun showMessage(msg: String?) {
        messageMode = true
        messageLabel.text = msg
        messageLabel.visibility = View.VISIBLE
        (binding!!.bodyView as ConstraintLayout).visibility = View.INVISIBLE
        textEntryCover.visibility = View.GONE
        confirmButton.visibility = View.INVISIBLE
        cancelButton.visibility = View.INVISIBLE
        dialog?.setCanceledOnTouchOutside(true)
    }

    /**
     * Shows the body while hiding the buttons, message and entry cover, and blocks closing by an
     * outside touch. `messageMode` is left unchanged.
     */
    fun showEntry() {
        (binding!!.bodyView as ConstraintLayout).visibility = View.VISIBLE
        confirmButton.visibility = View.INVISIBLE
        cancelButton.visibility = View.INVISIBLE
        textEntryCover.visibility = View.GONE
        messageLabel.visibility = View.GONE
        dialog?.setCanceledOnTouchOutside(false)
    }
}
