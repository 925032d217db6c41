/*
 * Shows a loading spinner that turns into a message with an action button when showError or
 * showMessage is called. A message that arrives before the view exists is kept in pendingMessage,
 * and onViewCreated shows it. onSaveInstanceState stores the message, errorShown and
 * notifyOnClose, and onCreate reads them back, so a recreated dialog shows the same state. The
 * dialog cannot be cancelled while loading and becomes cancellable once a message is shown. On
 * dismiss, unless suppressDismissResult is set, it posts a "modified" result under
 * "gameModificationDialog" when notifyOnClose is true.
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
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.kg.torvevik.R
import app.binding.LoadingStateBinding
import app.fragments.FragmentResultBus
import app.clicks.ClickDispatcher
import bundles.BundleUtils
import androidx.viewbinding.ViewBindings

class MessageDialogFragment : BaseDialogFragment() {
    /**
     * Label for the action button, read in onCreate from the "BV_OKTXT" argument and defaulting to
     * "OK"; it must be set before onViewCreated reads it.
     */
    private lateinit var okButtTxt: String
    /**
     * Set only between onCreateView and onDestroyView; showError checks it to decide whether to
     * show a message now or queue it.
     */
    private var binding: LoadingStateBinding? = null
    /**
     * Message waiting for the view to exist; only the most recent one is kept.
     */
    private var pendingMessage: String? = null
    var notifyOnClose = false
    var errorShown = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * With no view yet, the message is queued and errorShown stays false until onViewCreated
     * replays it through this method.
     */
    fun showError(msg: String?) {
        if (binding == null) {
            pendingMessage = msg
            return
        }
        errorShown = true

        val binding = binding

        binding!!.messageText.text = msg
        binding.messageText.visibility = View.VISIBLE
        binding.actionButton.visibility = View.VISIBLE

        // INVISIBLE rather than GONE keeps the spinner's space in the layout.
        binding.spinner.visibility = View.INVISIBLE

        // Lifts the cancel lock that onCreateDialog and onViewCreated set while loading.
        dialog?.setCanceledOnTouchOutside(true)
        isCancelable = true
    }

    fun showMessage(msg: String?) {
        if (binding == null) {
            pendingMessage = msg
            return
        }
        showError(msg)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        okButtTxt = arguments?.getString("BV_OKTXT") ?: "OK"

        errorShown = savedInstanceState?.getBoolean("errorshown") ?: false
        // A restored message goes back into pendingMessage, so onViewCreated shows it again.
        savedInstanceState?.getString("initialMsg")?.let { pendingMessage = it }
        notifyOnClose = savedInstanceState?.getBoolean("notifyclose") ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.loading_layout, container, false)
        // Id of the child view being looked up, reported if it is missing
        var missingId = 2131362636
        // missingId is updated before each lookup, so a failed lookup reports the view it could
        // not find.
        val spinner = ViewBindings.findChildViewById<View>(v, missingId) as ProgressBar?
        if (spinner != null) {
            missingId = 2131362740
            val messageText = ViewBindings.findChildViewById<View>(v, missingId) as TextView?
            if (messageText != null) {
                missingId = 2131362853
                val actionButton = ViewBindings.findChildViewById<View>(v, missingId) as Button?
                if (actionButton != null) {
                    val root = v as ConstraintLayout
                    binding = LoadingStateBinding(root, spinner, messageText, actionButton)
                    return root
                }
            }
        }
        val resourceName = v.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding makes later showError calls queue their message instead of touching
        // views that no longer exist.
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // When the flag is set, the dismiss sends no result even if notifyOnClose is true.
        if (suppressDismissResult) {
            return
        }

        if (notifyOnClose) {
            FragmentResultBus.setFragmentResult(this,
                "gameModificationDialog",
                BundleUtils.toBundle("modified" to true))
        }
    }

    override fun onResume() {
        super.onResume()

        // The window is resized on each resume.
        val width = resources.getDimensionPixelSize(R.dimen.dialog_width)
        val height = resources.getDimensionPixelSize(R.dimen.dialog_height)
        dialog?.window?.setLayout(width, height)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean("errorshown", errorShown)
        // A queued message is saved first; otherwise the shown text is saved, but only when
        // errorShown is true, so a dialog that is still loading saves no message.
        outState.putString("initialMsg", pendingMessage
            ?: if (errorShown) binding?.messageText?.text?.toString() else null)
        outState.putBoolean("notifyclose", notifyOnClose)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back press cannot dismiss the dialog while it is loading; showError makes it cancellable
        // again.
        isCancelable = false

        // Shows a message that was queued before the view existed, such as one restored from saved
        // state, then clears the queue so it is shown once.
        pendingMessage?.let {
            showError(it)
            pendingMessage = null
        }

        binding!!.actionButton.text = okButtTxt

        binding!!.actionButton.setOnClickListener(ClickDispatcher(this, 24))
    }
}
