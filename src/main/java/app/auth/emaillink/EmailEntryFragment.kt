/*
 * Collects an email address, checks it with InputLayoutHelper and sends a sign-in link to it
 * through EmailLinkTasks. Progress and outcome go out as FlowResults on EmailEntryViewModel, which
 * this fragment also observes. onViewCreated binds the views and the terms or sign-in text first.
 * onActivityCreated then gets the view model, requires a CheckEmailListener host and starts
 * observing. Only on a fresh start does it either submit an "extra_email" argument at once or emit
 * a hint-picker PendingIntentResult with request code 101. onActivityResult answers that code by
 * sending the link to the chosen credential's id.
 */
package app.auth.emaillink

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.internal.auth_api.zbn
import com.google.android.material.textfield.TextInputLayout
import com.kg.torvevik.R
import app.auth.hints.HintClient
import app.auth.hints.HintOptions
import app.auth.providers.EmailLinkTasks
import app.ui.UiHelper
import app.tasks.TaskContinuation
import app.auth.data.FlowParameters
import app.auth.data.FlowResult
import app.auth.data.PendingIntentResult
import app.auth.ui.BaseAuthFragment
import app.callbacks2.FlowResultObserver
import app.ui.input.EditorActionDispatcher
import app.ui.input.SubmitListener
import app.auth.validation.InputLayoutHelper
import app.lifecycle.ViewModelLookup
import app.dispatch.AppUtils

class EmailEntryFragment : BaseAuthFragment(), View.OnClickListener, SubmitListener {

    /**
     * All lateinit fields are assigned in onViewCreated or onActivityCreated; reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var submitButton: Button
    lateinit var progressBar: ProgressBar
    lateinit var emailLayout: TextInputLayout
    lateinit var emailField: EditText
    lateinit var viewModel: EmailEntryViewModel
    lateinit var listener: CheckEmailListener
    lateinit var inputLayoutHelper: InputLayoutHelper

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fui_email_entry_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        submitButton = view.findViewById(R.id.button_done)
        progressBar = view.findViewById(R.id.top_progress_bar)
        emailLayout = view.findViewById(R.id.email_layout)
        emailField = view.findViewById(R.id.email)
        // submitEmail uses this helper to decide whether the typed text may be sent.
        inputLayoutHelper = InputLayoutHelper(emailLayout)

        // Clicks on the layout or the field route to onClick, which clears any shown error.
        emailLayout.setOnClickListener(this)
        emailField.setOnClickListener(this)

        val emailHeader = view.findViewById<TextView>(R.id.email_header_text)
        // The safe call lets a layout without this header pass without a crash.
        emailHeader?.visibility = View.GONE

        // Passes this fragment as the SubmitListener; its onSubmit funnels into submitEmail.
        emailField.setOnEditorActionListener(EditorActionDispatcher(this, 0))

        val params = FlowHolder.current()
        // With hints enabled, system autofill is turned off for the field, leaving the hint picker
        // as the source of suggestions.
        if (params.hintEnabled) {
            emailField.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
        }

        submitButton.setOnClickListener(this)
        val termsText = view.findViewById<TextView>(R.id.create_account_text)
        val signInText = view.findViewById<TextView>(R.id.trouble_signing_in)

        // A complete flow hides the terms text and shows the sign-in label. Otherwise the terms
        // string is used only when both URLs are non-empty. For example, a termsUrl with an empty
        // privacyUrl passes -1.
        if (params.isComplete()) {
            termsText.visibility = View.GONE
            AppUtils.bindLabel(requireContext(), params, signInText)
        } else {
            val termsRes = if (!TextUtils.isEmpty(params.termsUrl) &&
                !TextUtils.isEmpty(params.privacyUrl)
            ) {
                R.string.fui_email_tos_and_pp_text
            } else {
                -1
            }
            UiHelper.bindTerms(requireContext(), params, -1, termsRes, termsText)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val provider = ViewModelLookup(
            viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
        val modelClass = EmailEntryViewModel::class
        // qualifiedName is null for local and anonymous classes, so those are rejected before the
        // lookup.
        val className = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // Same key the default ViewModel provider uses for this class
        viewModel = provider.get(
            modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$className") as EmailEntryViewModel
        // Flow parameters are set before observing or submitting, since both send paths cast
        // viewModel.flowParams to FlowParameters.
        viewModel.setFlowParams(FlowHolder.current())

        // The host check runs after the view model is set up; a host that isn't a listener fails
        // here with IllegalStateException.
        if (activity !is CheckEmailListener) {
            throw IllegalStateException("Activity must implement CheckEmailListener")
        }
        listener = activity as CheckEmailListener

        // Tied to viewLifecycleOwner, so results stop arriving once the view is destroyed.
        viewModel.results.observe(viewLifecycleOwner, FlowResultObserver(this, this))

        // On recreation neither the auto-submit nor the hint request runs again.
        if (savedInstanceState != null) return

        // arguments!! throws if the fragment was created without an arguments bundle.
        val email = arguments!!.getString("extra_email")
        when {
            // A non-empty prefilled email wins over the hint picker. A null or "" email falls
            // through to the hint branch.
            !email.isNullOrEmpty() -> {
                emailField.setText(email)
                submitEmail()
            }
            FlowHolder.current().hintEnabled -> {
                val client = HintClient(viewModel.application, HintOptions.DEFAULT)
                // Email-only hint picker with the default picker settings
                val hintRequest = HintRequest.Builder()
                    .setHintPickerConfig(CredentialPickerConfig.Builder().build())
                    .setEmailAddressIdentifierSupported(true)
                    .build()
                val pendingIntent = zbn.zba(
                    client.applicationContext,
                    client.apiOptions,
                    hintRequest,
                    client.apiOptions.accountName
                )
                // The pending intent reaches observers through the failure path, wrapped with
                // request code 101.
                viewModel.emit(FlowResult.failure(
                    PendingIntentResult(101, pendingIntent)))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes and cancelled results are ignored.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            viewModel.emit(FlowResult.loading())
            // Both !! operators throw if the result has no data or no credential extra.
            val credential = data!!.getParcelableExtra<Credential>(
                "com.google.android.gms.credentials.Credential")!!
            val email = credential.id
            // Same send chain as submitEmail, but completion goes to UnsetMarker, which also
            // receives the credential.
            EmailLinkTasks.sendEmailLink(viewModel.auth, viewModel.flowParams as FlowParameters, email)
                .continueWithTask(TaskContinuation(8))
                .addOnCompleteListener(
                    UnsetMarker(viewModel, email, credential, 0))
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.button_done -> submitEmail()
            R.id.email_layout, R.id.email -> emailLayout.error = null
        }
    }

    /**
     * The value argument is unused; loading only disables submit and shows the bar.
     */
    override fun showLoading(value: Int) {
        submitButton.isEnabled = false
        progressBar.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        submitButton.isEnabled = true
        // INVISIBLE rather than GONE keeps the bar's space in the layout.
        progressBar.visibility = View.INVISIBLE
    }

    override fun onSubmit() { submitEmail() }

    /**
     * Invalid input emits nothing and sends no request. A valid send completes in
     * TaskResultListener with type 0.
     */
    fun submitEmail() {
        val email = emailField.text.toString()
        if (inputLayoutHelper.isValid(email)) {
            viewModel.emit(FlowResult.loading())
            EmailLinkTasks.sendEmailLink(viewModel.auth, viewModel.flowParams as FlowParameters, email)
                .continueWithTask(TaskContinuation(8))
                .addOnCompleteListener(
                    TaskResultListener(0, viewModel, email))
        }
    }
}
