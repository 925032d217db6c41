/*
 * Shows a team sign-up dialog and turns payment sheet outcomes into fragment results. onCreate
 * reads the game and an optional division from the arguments. onCreateView inflates the layout and
 * requires thirteen views before building the binding. onViewCreated adds a seeding note for team
 * tournaments, wires both buttons and registers with ObserverRegistry for payment sheet results,
 * which onResult handles while a view exists. onDestroyView clears the binding and unregisters,
 * pairing each registration with one view.
 */
package app.tournament

import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.jalrivik.ResultEvent as EventType
import app.jalrivik.ObserverRegistry
import app.jalrivik.ResultListener
import app.binding.PitchBinding
import app.model2.Game
import app.fragments.FragmentResultBus
import app.ui.util.ComposeUtils
import bundles.BundleUtils
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.kg.torvevik.R

/**
 * Team sign-up dialog. Listens for the payment sheet result and reports
 * success to the caller as a fragment result.
 */
class PaymentSheetFragment : LoadingCoverFragment(), ResultListener {

    /**
     * Set in onCreate from the BV_GAME argument; the cast throws if the argument is absent.
     */
    lateinit var game: Game
    /**
     * Null means no division was passed.
     */
    var divisionId: Int? = null

    /**
     * Non-null only between onCreateView and onDestroyView; onResult checks it to ignore results
     * after the view is gone.
     */
    var binding: PitchBinding? = null
    val nameFields = arrayListOf<EditText>()

    /**
     * INVISIBLE rather than GONE keeps the button's space in the layout while busy.
     */
    override fun setBusy(loading: Boolean) {
        confirmButton.visibility = if (loading) View.INVISIBLE else View.VISIBLE
    }

    /**
     * After an error the confirm button is shown again with the label OK.
     */
    override fun showError(msg: String) {
        super.showError(msg)
        confirmButton.apply { text = "OK"; visibility = View.VISIBLE }
    }

    /**
     * binding!! throws outside the view's lifetime, so this may only be read while a view exists.
     */
    val confirmButton: Button get() = binding!!.secondView as Button

    // ── ResultListener ──────────────────────────────────────────────────

    override fun onResult(eventType: EventType, result: Map<String, Any?>?) {
        if (eventType != EventType.PAYMENT_SHEET_RESULT) return
        // A missing result entry, or one of another type, ends handling silently.
        val paymentResult = result?.get("result") as? Xa.V1_2 ?: return
        if (binding == null) return // view was destroyed

        // The confirm button is re-enabled whichever branch follows.
        confirmButton.isEnabled = true

        when (paymentResult) {
            is Xa.T1_2 -> {
                // Dismisses first and then posts success under signupteamdialog. onDismiss still
                // posts its own gameModificationDialog result.
                dismiss()
                FragmentResultBus.setFragmentResult(
                    this, "signupteamdialog", BundleUtils.bundleOf("success" to true)
                )
            }
            is Xa.S1_2 -> {
                Log.d("payment", "Canceled payment!")
            }
            is Xa.U1_2 -> {
                showError(paymentResult.error.toString())
            }
        }
    }

    // ── Lifecycle ───────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        game = arguments?.getParcelable<Game>("BV_GAME") as Game
        // getInt falls back to -1 when the key is missing, and -1 becomes null. When arguments
        // itself is null, the safe call yields null, which also passes through as null.
        divisionId = arguments?.getInt("BV_DID", -1)
            .let { if (it == -1) null else it }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // missingId is advanced before each lookup, so when a view is absent it still names that
        // view. Only five of the thirteen views checked are passed to PitchBinding; the rest are
        // only required to exist.
        val root = inflater.inflate(
            R.layout.team_signup_dialog, container, false
        )
        // Every view of the layout must be present; the first missing one is reported.
        var missingId = R.id.button1
        val button1 = ComposeUtils.findViewByIdRecursive(root, R.id.button1) as Button?
        if (button1 != null) {
            missingId = R.id.button2
            val button2 = ComposeUtils.findViewByIdRecursive(root, R.id.button2) as Button?
            if (button2 != null) {
                missingId = 2131362361
                if ((ComposeUtils.findViewByIdRecursive(root, 2131362361) as TextView?) != null) {
                    missingId = 2131362362
                    if ((ComposeUtils.findViewByIdRecursive(root, 2131362362) as ConstraintLayout?) != null) {
                        missingId = 2131362639
                        if ((ComposeUtils.findViewByIdRecursive(root, 2131362639) as ConstraintLayout?) != null) {
                            missingId = 2131363015
                            if ((ComposeUtils.findViewByIdRecursive(root, 2131363015) as ProgressBar?) != null) {
                                missingId = R.id.label
                                val label = ComposeUtils.findViewByIdRecursive(root, R.id.label) as TextInputEditText?
                                if (label != null) {
                                    missingId = 2131363093
                                    if ((ComposeUtils.findViewByIdRecursive(root, 2131363093) as TextInputLayout?) != null) {
                                        missingId = 2131363094
                                        if ((ComposeUtils.findViewByIdRecursive(root, 2131363094) as TextView?) != null) {
                                            missingId = R.id.button3
                                            val button3 = ComposeUtils.findViewByIdRecursive(root, R.id.button3) as LinearLayout?
                                            if (button3 != null) {
                                                missingId = 2131363295
                                                if ((ComposeUtils.findViewByIdRecursive(root, 2131363295) as TextView?) != null) {
                                                    missingId = 2131363379
                                                    if (ComposeUtils.findViewByIdRecursive<View>(root, 2131363379) != null) {
                                                        missingId = 2131363383
                                                        if ((ComposeUtils.findViewByIdRecursive(root, 2131363383) as TextView?) != null) {
                                                            val layout = root as ConstraintLayout
                                                            binding = PitchBinding(
                                                                layout, button1, button2, label, button3, 6
                                                            )
                                                            return layout
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The missing view's resource name goes into the exception message.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /** Join on the event screen comes back however the dialog closes, paid or not. */
    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        // Always reports modified as false here, including after a successful payment.
        FragmentResultBus.setFragmentResult(this, "gameModificationDialog", BundleUtils.bundleOf("modified" to false))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding makes late onResult calls return early. unregisterAll pairs with
        // the register call in onViewCreated.
        binding = null
        ObserverRegistry.unregisterAll(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The seeding note is added only when the chosen division exists and is a teams
        // tournament.
        val division = game.getDivision(divisionId)
        if (division != null && division.isTeamsTournament) {
            val note = TextView(requireContext()).apply {
                text = "Add teams in order of seeding."
                typeface = Typeface.create("sans-serif", Typeface.ITALIC)
                textSize = 16f; maxLines = 10
            }
            (binding!!.fourthView as LinearLayout).addView(note)
            // The width is set after addView because a TextView built in code has no layout params
            // until it is added to a parent.
            note.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }

        (binding!!.firstView as Button).setOnClickListener(TeamFormClickListener(0, this))
        confirmButton.setOnClickListener(TeamFormClickListener(1, this))

        ObserverRegistry.register(this, EventType.PAYMENT_SHEET_RESULT)
    }
}
