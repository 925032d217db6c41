package app.tournament

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import app.clicks.ClickDispatcher
import app.dispatch.SignInHelpers
import app.handlers2.CallbackHandler
import com.google.firebase.functions.FirebaseFunctions
import com.kg.torvevik.R

/** The loading dialog of an opened link; LoadingDialogFragment is its other name. */
typealias LoadingDialogFragment = OpenGameDialogFragment

/**
 * Loading dialog (button text BV_OKTXT). Given an event link path (BV_GMPATH) it asks the
 * "openGameLink" callable how the player may open the event; CallbackHandler 13 then posts
 * "openLinkedGameDialog" (gamePath, inGameList) or shows the server's message.
 */
class OpenGameDialogFragment : BaseDialogFragment() {
    class Views(root: View) {
        val progress: ProgressBar = root.findViewById(R.id.progress)
        val message: TextView = root.findViewById(R.id.message)
        val button: Button = root.findViewById(R.id.button)
    }

    var binding: Views? = null
    var gamePath: String? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        gamePath = arguments?.getString("BV_GMPATH")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.open_game_dialog, container, false)
        binding = Views(root)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding!!
        b.button.text = arguments?.getString("BV_OKTXT") ?: "OK"
        b.button.setOnClickListener(ClickDispatcher(this, 26))
        val path = gamePath ?: return
        if (savedInstanceState != null) return
        FirebaseFunctions.getInstance().getHttpsCallable("openGameLink")
            .call(hashMapOf("gamePath" to path, "playerPath" to SignInHelpers.userDocPath))
            .continueWith(CallbackHandler(this, 13))
    }

    /** Shows [text] in place of the progress, with the button to close. */
    fun showMessage(text: String) {
        val b = binding ?: return
        b.progress.visibility = View.INVISIBLE
        b.message.text = text
        isCancelable = true
    }

    fun setFragmentResult(key: String, result: Bundle) = parentFragmentManager.setFragmentResult(key, result)
}
