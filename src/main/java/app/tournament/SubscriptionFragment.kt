/*
 * Shows an organization's subscription plan and drives the payment flow on a loading-cover screen.
 * onCreate reads the organization path, product id and optional player override from the
 * arguments. onViewCreated shows the cover and sends payments-getSubscription with
 * SubscriptionResultCallback kinds 4 and 5 for success and failure. It also wires six buttons to
 * SubscriptionClickListener kinds 0 to 5 and registers for payment-sheet results, which onResult
 * turns into the success panel, a removed cover or an error. The binding exists only between
 * onCreateView and onDestroyView, so every binding!! access must fall within that window.
 */
package app.tournament

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.SubscriptionBinding
import app.jalrivik.ResultEvent as EventType
import app.jalrivik.ObserverRegistry
import app.jalrivik.ResultListener
import app.jalrivik.RequestSender
import com.stripe.android.paymentsheet.PaymentSheetResult.Canceled as PaymentCanceled
import com.stripe.android.paymentsheet.PaymentSheetResult.Completed as PaymentCompleted
import com.stripe.android.paymentsheet.PaymentSheetResult.Failed as PaymentFailed
import com.stripe.android.paymentsheet.PaymentSheetResult as PaymentResult
import app.views.ViewLookup as Views

class SubscriptionFragment : LoadingCoverFragment(), ResultListener {
    /**
     * Null outside the view lifecycle; set in onCreateView and cleared in onDestroyView.
     */
    var binding: SubscriptionBinding? = null
    /**
     * Becomes an empty string when the BV_ORGP argument is missing, so it is always initialized
     * after onCreate.
     */
    lateinit var organizationPath: String
    var planId: String? = null
    var pricePlanName: String? = null
    /**
     * Kept across recreation through onSaveInstanceState; false on a fresh start.
     */
    var alreadySubscribed: Boolean = false
    /**
     * Only sent as overridePlayerPath with the subscription request when the BV_OPP argument was
     * given.
     */
    var overridePlayerPath: String? = null
    /**
     * Empty when BV_PRODID is missing, and then sent empty.
     */
    lateinit var productId: String

    /**
     * Busy makes the confirm and change-plan buttons INVISIBLE rather than GONE, so they keep
     * their space and the layout does not shift.
     */
    override fun setBusy(busy: Boolean) {
        confirmButton.visibility = if (busy) View.INVISIBLE else View.VISIBLE
        binding!!.changePlanButton.visibility = if (busy) View.INVISIBLE else View.VISIBLE
    }

    /** Back to the plan itself: the cancel prompt hides and the buttons show again. */
    fun clearSelection() {
        setBusy(false)
        // GONE, not INVISIBLE, so the cancel prompt also gives up its space.
        binding!!.secondLayout.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        organizationPath = arguments?.getString("BV_ORGP") ?: ""
        productId = arguments?.getString("BV_PRODID") ?: ""
        overridePlayerPath = arguments?.getString("BV_OPP")
        // Only the subscribed flag comes from saved state; the other values are read from the
        // arguments again on each creation.
        alreadySubscribed = savedInstanceState?.getBoolean("alreadySubscribed", false) ?: false
    }

    // Binds the views by hand and fails on the first missing one.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The layout and each looked-up view are resource ids. id always holds the one being
        // checked, so the exception at the end names the first missing view.
        val view = inflater.inflate(2131558502, container, false)
        var id = 2131362070
        val changePlanButton = Views.findChildView(view, 2131362070) as Button?
        if (changePlanButton != null) {
            id = 2131362140
            val confirmView = Views.findChildView(view, 2131362140) as Button?
            if (confirmView != null) {
                id = 2131362141
                val restoreButton = Views.findChildView(view, 2131362141) as Button?
                if (restoreButton != null) {
                    id = 2131362142
                    val secondLabel = Views.findChildView(view, 2131362142) as TextView?
                    if (secondLabel != null) {
                        id = 2131362143
                        val secondLayout = Views.findChildView(view, 2131362143) as ConstraintLayout?
                        if (secondLayout != null) {
                            id = 2131362144
                            val cancelButton = Views.findChildView(view, 2131362144) as Button?
                            if (cancelButton != null) {
                                id = 2131362361
                                // This view and several others are only checked to exist and are
                                // not kept in the binding.
                                if (Views.findChildView(view, 2131362361) as TextView? != null) {
                                    id = 2131362362
                                    if (Views.findChildView(view, 2131362362) as ConstraintLayout? != null) {
                                        id = 2131362363
                                        val manageButton = Views.findChildView(view, 2131362363) as Button?
                                        if (manageButton != null) {
                                            id = 2131362558
                                            val infoLabel = Views.findChildView(view, 2131362558) as TextView?
                                            if (infoLabel != null) {
                                                id = 2131362639
                                                if (Views.findChildView(view, 2131362639) as ConstraintLayout? != null) {
                                                    id = 2131363015
                                                    if (Views.findChildView(view, 2131363015) as ProgressBar? != null) {
                                                        id = 2131363255
                                                        val successLayout =
                                                            Views.findChildView(view, 2131363255) as ConstraintLayout?
                                                        if (successLayout != null) {
                                                            id = 2131363256
                                                            if (Views.findChildView(view, 2131363256) as TextView? != null) {
                                                                id = 2131363257
                                                                val payButton =
                                                                    Views.findChildView(view, 2131363257) as Button?
                                                                if (payButton != null) {
                                                                    id = 2131363379
                                                                    if (Views.findChildView(view, 2131363379) != null) {
                                                                        id = 2131363383
                                                                        val titleLabel =
                                                                            Views.findChildView(view, 2131363383) as TextView?
                                                                        if (titleLabel != null) {
                                                                            // The inflated root must itself be a
                                                                            // ConstraintLayout, or this cast throws.
                                                                            val root = view as ConstraintLayout
                                                                            // Twelve views go into the binding: the root plus
                                                                            // the eleven children kept above.
                                                                            binding = SubscriptionBinding(
                                                                                root, changePlanButton, confirmView,
                                                                                restoreButton, secondLabel, secondLayout,
                                                                                cancelButton, manageButton, infoLabel,
                                                                                successLayout, payButton, titleLabel
                                                                            )
                                                                            return root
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
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the last tried id into a
        // readable name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // onViewCreated registers again for the next view.
        ObserverRegistry.unregister(this, EventType.PAYMENT_SHEET_RESULT)
        // Any binding!! access after this point throws until the next onCreateView.
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate with false as the default.
        outState.putBoolean("alreadySubscribed", alreadySubscribed)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.titleLabel.text = "Subscription Plan"
        // The cover goes up before the request, so it is showing while the plan loads.
        showLoading()
        // productId and organizationPath are always sent, even when they are empty.
        val data = mutableMapOf("productId" to productId, "organizationPath" to organizationPath)
        // The override key is present only when a path was passed; the !! relies on the null check
        // just made.
        if (overridePlayerPath != null) data.put("overridePlayerPath", overridePlayerPath!!)
        // One callback class serves both outcomes; kind 4 is used for success and kind 5 for
        // failure.
        RequestSender.sendRequest(
            "payments-getSubscription", data,
            onSuccess = SubscriptionResultCallback(this, 4),
            onFailure = SubscriptionResultCallback(this, 5)
        )

        // Every button shares one listener class, and the number picks the action: 0 confirm, 1
        // manage, 2 change plan, 3 pay, 4 cancel, 5 restore.
        confirmButton.setOnClickListener(SubscriptionClickListener(this, 0))
        binding!!.manageButton.setOnClickListener(SubscriptionClickListener(this, 1))
        binding!!.changePlanButton.setOnClickListener(SubscriptionClickListener(this, 2))
        binding!!.payButton.setOnClickListener(SubscriptionClickListener(this, 3))
        binding!!.cancelButton.setOnClickListener(SubscriptionClickListener(this, 4))
        binding!!.restoreButton.setOnClickListener(SubscriptionClickListener(this, 5))
        // Registered each time the view is created and unregistered when it is destroyed.
        ObserverRegistry.register(
            this,
            EventType.PAYMENT_SHEET_RESULT
        )
    }

    /**
     * Acts only on a PaymentSheetResult found under the result key; the binding check ignores
     * results that arrive while no view exists.
     */
    override fun onResult(type: EventType, args: Map<String, Any>?) {
        if (type == EventType.PAYMENT_SHEET_RESULT) {
            val result = args?.get("result") as? PaymentResult
            if (result != null && this.binding != null) {
                when (result) {
                    is PaymentCompleted -> {
                        // On completion the success panel shows and setBusy(true) keeps the
                        // confirm and change-plan buttons hidden, so the plan cannot be paid again
                        // from this view.
                        hideLoading()
                        binding!!.successLayout.visibility = View.VISIBLE
                        this.setBusy(true)
                    }
                    is PaymentCanceled -> {
                        // Cancelling only removes the cover and leaves the plan screen as it was.
                        hideLoading()
                    }
                    is PaymentFailed -> {
                        // The failure is shown through the error's toString text, which may
                        // include its class name.
                        val errorMessage = result.error.toString()
                        this.showError(errorMessage)
                    }
                }
            }
        }
    }

    /**
     * Reading this without a view throws, like every binding!! access.
     */
    val confirmButton: Button
        get() = binding!!.confirmButton

    companion object {
        /**
         * Static accessor for callers outside the class; it has the same view-lifetime rule as the
         * binding.
         */
        @JvmStatic
        fun getInfoLabel(fragment: SubscriptionFragment): TextView {
            return fragment.binding!!.infoLabel
        }
    }
}
