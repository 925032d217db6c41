/*
 * Shows a prompt where the user enters an email address to get a sign-in link. onViewCreated binds
 * the views and click listeners. onActivityCreated checks the host activity and sets up an
 * AuthFlowHandler view model, whose results go to an AuthCallback observer. A click on the send
 * button validates the address and asks the view model to send the link. Because viewModel is only
 * assigned in onActivityCreated, the send path needs that callback to have run first. showProgress
 * and hideProgress toggle the button and the spinner.
 */
package app.auth.emaillink

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputLayout
import com.kg.torvevik.R
import threeds2.SdkUtils
import app.callbacks2.AuthCallback
import app.auth.AuthFlowHandler
import app.auth.EmailValidator
import app.auth.FlowResult
import base.BaseFragment

class EmailLinkPromptFragment : BaseFragment(), View.OnClickListener {
    /**
     * Each lateinit field is set in onViewCreated or onActivityCreated; reading one before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var emailLayout: TextInputLayout
    lateinit var emailInput: EditText
    lateinit var sendButton: Button
    lateinit var progressBar: ProgressBar
    lateinit var listener: EmailLinkPromptEmailListener
    lateinit var emailValidator: EmailValidator
    lateinit var viewModel: AuthFlowHandler

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.email_link_prompt_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        sendButton = view.findViewById(R.id.button_next)
        progressBar = view.findViewById(R.id.progress_bar)
        sendButton.setOnClickListener(this)

        emailLayout = view.findViewById(R.id.email_layout)
        emailInput = view.findViewById(R.id.email)
        emailValidator = EmailValidator(emailLayout)
        // Clicks on the layout and on the text field both go to onClick, which clears any error
        // shown on emailLayout.
        emailLayout.setOnClickListener(this)
        emailInput.setOnClickListener(this)

        activity!!.setTitle(R.string.fui_sign_in_with_email_link)
        val label2 = view.findViewById<TextView>(R.id.label2)
        SdkUtils.bindLabel(requireContext(), PageTracker.flowParameters(), label2)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Fails fast when the host activity does not implement EmailLinkPromptEmailListener, so
        // the cast below cannot fail.
        if (activity is EmailLinkPromptEmailListener) {
            listener = activity as EmailLinkPromptEmailListener
        } else {
            throw IllegalStateException("Activity must implement EmailLinkPromptEmailListener")
        }

        // ViewModelProvider(this) scopes the view model to this fragment. The observer is bound to
        // viewLifecycleOwner, so it stops receiving results when the view is destroyed.
        viewModel = ViewModelProvider(this).get(AuthFlowHandler::class.java)
        viewModel.initialize(PageTracker.flowParameters())
        viewModel
                .result
                .observe(viewLifecycleOwner, AuthCallback(this, this, 4))
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.button_next -> {
                val email = emailInput.getText().toString()
                if (emailValidator.validate(email)) {
                    // The loading result is posted before sendLink starts, so observers see a
                    // loading state first; an address that fails validation triggers neither call.
                    viewModel.setResult(FlowResult.loading())
                    viewModel.sendLink(email, null)
                }
            }
            R.id.email_layout, R.id.email -> {
                emailLayout.setError(null)
            }
        }
    }

    override fun hideProgress() {
        sendButton.setEnabled(true)
        // INVISIBLE rather than GONE keeps the spinner's layout space, so the screen does not
        // shift when it toggles.
        progressBar.visibility = View.INVISIBLE
    }

    override fun showProgress(message: Int) {
        sendButton.setEnabled(false)
        progressBar.visibility = View.VISIBLE
    }
}
