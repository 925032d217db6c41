/*
 * Screen where the user enters a six-digit code sent to their phone, with a countdown before a
 * code can be sent again. onCreate gets the shared view model and the phone number and restores
 * any remaining countdown time. onViewCreated binds the views, runs the first countdown tick and
 * starts verification once six digits are typed. Each later onResume fills in a six-digit number
 * from the clipboard and restarts the half-second tick chain. All ticks share millisUntilFinished,
 * which is saved across recreation.
 */
package app.phone

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.auth.PhoneResponseViewModel
import app.compat.ContextServices
import app.ui.ProgressFragment
import app.ui.input.InputWatcher
import com.firebase.ui.auth.R
import com.firebase.ui.auth.ui.phone.SpacedEditText
import java.util.concurrent.TimeUnit
import threeds2.SdkUtils

/**
 * A simple [Fragment] that verifies the code sent to the user.
 */
class PhoneCodeFragment : ProgressFragment() {
    val handler = Handler()
    /**
     * One Runnable instance is reused, so removeCallbacks can cancel any pending tick.
     */
    val countdownTask = Runnable { updateCountdown() }

    lateinit var progressBar: ProgressBar
    lateinit var phoneNumberText: TextView
    lateinit var countdownText: TextView
    lateinit var resendButton: TextView
    lateinit var codeInput: SpacedEditText
    lateinit var viewModel: PhoneCodeViewModel
    var phoneNumber: String? = null
    /**
     * Starts at 60000 ms, and each tick subtracts 500.
     */
    var millisUntilFinished = TimeUnit.MINUTES.toMillis(1)
    /**
     * The first onResume skips the clipboard check and the re-posting, because onViewCreated has
     * already started the ticks.
     */
    var resumedOnce = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        progressBar = view.findViewById(R.id.top_progress_bar)
        phoneNumberText = view.findViewById(R.id.edit_phone_number)
        countdownText = view.findViewById(R.id.countdown_text)
        resendButton = view.findViewById(R.id.resend_code)
        codeInput = view.findViewById(R.id.phone_confirmation_code)

        requireActivity().title = getString(R.string.fui_verify_your_phone_title)
        // Runs a tick at once. From 60000 ms this leaves 59500 ms and queues the next tick.
        updateCountdown()

        // Listen for code input
        codeInput.setText("------")
        codeInput.addTextChangedListener(InputWatcher(codeInput) {
            val code = codeInput.unspacedText.toString()
            // Verification starts only when exactly six characters are entered, with spacing
            // removed.
            if (code.length == 6) {
                viewModel.verifyCode(code)
            }
        })

        // Set text content of views
        phoneNumberText.text = phoneNumber
        phoneNumberText.setOnClickListener { viewModel.startPhoneNumberVerification(phoneNumber) }

        resendButton.setOnClickListener { viewModel.startPhoneNumberVerification(phoneNumber) }

        val instructions = view.findViewById<TextView>(R.id.sms_instructions)
        SdkUtils.bindLabel(requireContext(), FlowSettings.current(), instructions)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_phone_verify, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(requireActivity()).get(PhoneCodeViewModel::class.java)
        // This throws if the fragment was created without arguments.
        phoneNumber = arguments!!.getString("extra_phone_number")

        if (savedInstanceState != null) {
            // Continues the countdown from where it stopped before recreation, rather than
            // starting a new minute.
            millisUntilFinished = savedInstanceState.getLong("millis_until_finished")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observing with the view lifecycle stops updates when the view is destroyed.
        ViewModelProvider(requireActivity()).get(PhoneResponseViewModel::class.java)
                .state
                .observe(viewLifecycleOwner, PhoneCodeObserver(this))
    }

    override fun onStart() {
        super.onStart()
        codeInput.requestFocus()
        
        (requireActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(codeInput, 0)
    }

    override fun onResume() {
        super.onResume()

        if (!resumedOnce) {
            resumedOnce = true
            return
        }

        val clipboardManager = ContextServices.getSystemService(requireContext(), ClipboardManager::class.java)
        // This throws if no clipboard service is returned.
        val clipData = clipboardManager!!.primaryClip
        if (clipData != null && clipData.itemCount == 1) {
            val clipboardText = clipData.getItemAt(0).text
            if (clipboardText != null && clipboardText.length == 6) {
                try {
                    // The parsed value is discarded. The call only rejects text that is not a
                    // number, and the catch leaves the input unchanged in that case.
                    Integer.parseInt(clipboardText.toString())
                    codeInput.setText(clipboardText)
                } catch (e: NumberFormatException) {
                    // Not a valid auto-fill code
                }
            }
        }

        // Removing the tick first keeps only one tick chain queued.
        handler.removeCallbacks(countdownTask)
        handler.postDelayed(countdownTask, 500)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels pending ticks so the Runnable does not touch views after the fragment is
        // destroyed.
        handler.removeCallbacks(countdownTask)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stops the ticks once state is saved. The next onResume posts them again.
        handler.removeCallbacks(countdownTask)
        outState.putLong("millis_until_finished", millisUntilFinished)
    }

    override fun showProgress(message: Int) {
        progressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        // INVISIBLE hides the bar but keeps its layout space.
        progressBar.visibility = View.INVISIBLE
    }

    fun updateCountdown() {
        // For example, 1000 ms becomes 500 ms and shows "1" (0 whole seconds + 1). The next tick
        // reaches 0, hides the countdown and shows the resend button without posting again.
        millisUntilFinished -= 500
        if (millisUntilFinished <= 0) {
            countdownText.text = ""
            countdownText.visibility = View.GONE
            resendButton.visibility = View.VISIBLE
        } else {
            val format = getString(R.string.fui_resend_code_in)
            countdownText.text = String.format(
                    format,
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) + 1)
            handler.postDelayed(countdownTask, 500)
        }
    }
}
