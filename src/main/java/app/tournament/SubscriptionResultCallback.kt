/*
 * Handles subscription request results for SubscriptionFragment by kind. Kinds 0 and 1 answer a
 * cancel request, 2 and 3 a create request, and 4 and the fallback a status lookup. Kinds 1, 3 and
 * the fallback carry an error string, with a default message used when it is null. A successful
 * create hands the returned keys to the activity's payment sheet. A status result fills the plan
 * fields and labels that SubscriptionClickListener later reads.
 */
package app.tournament

import app.jalrivik.ResultEvent as EventType
import app.jalrivik.ObserverRegistry
import com.kg.torvevik.MainActivity
import java.text.DateFormat
import java.util.Date

class SubscriptionResultCallback(private val owner: SubscriptionFragment, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> (p1 as Map<*, *>).let { data ->
                owner.dismiss()
                // Membership observers are notified after dismissal, with no payload.
                ObserverRegistry.notifyObservers(EventType.MEMBERSHIP_CHANGE, null)
            }
            1 -> (p1 as String?).let { errorMessage ->
                owner.showError(errorMessage
                    ?: "Error while cancelling subscription.")
            }
            2 -> (p1 as Map<String, Any?>).let { data ->
                val clientSecret = data["clientSecret"] as? String
                // Without a client secret the payment sheet is not started.
                if (clientSecret == null) {
                    owner.showError("Could not configure payment.")
                    return
                }

                // Only clientSecret is checked here. The other four values must be present as
                // strings because the call unwraps each with !!. If the activity is not a
                // MainActivity, the sheet is skipped.
                val publishableKey = data["publishableKey"] as? String
                val stripeAccountId = data["stripeAccountId"] as? String
                val customerId = data["customer"] as? String
                val ephemeralKeySecret = data["ephemeralKey"] as? String

                (owner.activity as? MainActivity)?.initPaymentSheet(
                    paymentIntentClientSecret = clientSecret,
                    publishableKey = publishableKey!!,
                    stripeAccountId = stripeAccountId!!,
                    customerId = customerId!!,
                    ephemeralKeySecret = ephemeralKeySecret!!
                )
            }
            3 -> (p1 as String?).let { errorMessage ->
                owner.showError(errorMessage ?: "Error while initiating subscription.")
            }

            4 -> (p1 as Map<String, Any?>).let {
                // Nothing is shown once the view is gone.
                if (owner.binding == null) return
                // The loading cover comes off first. Missing keys leave planId and pricePlanName null.
                owner.hideLoading()
                owner.planId = it["productPriceId"] as? String
                owner.pricePlanName = it["subType"] as? String
                // Only a Boolean true counts. A missing or non-Boolean value means not subscribed.
                val isSubscribed = it["subscribed"] as? Boolean == true
                if (isSubscribed) {
                    owner.alreadySubscribed = true
                    owner.confirmButton.text = "Cancel Subscription"
                    val msg = it["customMsg"] as? String
                    if (msg != null) {
                        SubscriptionFragment.getInfoLabel(owner).text = msg
                    } else {
                        // This fallback text remains only when expiresAtMillis is absent or is not
                        // a Long.
                        SubscriptionFragment.getInfoLabel(owner).text = "Subscription active but status unknown."
                        val expiresAtMillis = it["expiresAtMillis"] as? Long
                        if (expiresAtMillis != null) {
                            val dateFormat = DateFormat.getDateInstance(DateFormat.SHORT)
                            val expiryDate = dateFormat.format(Date(expiresAtMillis))
                            SubscriptionFragment.getInfoLabel(owner).text = "You are currently subscribed, and are set to renew on $expiryDate."
                        }
                    }
                } else {
                    // Not currently subscribed, show subscribe option
                    val fee = it["monthlyFee"] as? Int
                    // The fee is divided by 100 and shown with two decimals in the default locale,
                    // so 1999 gives "$19.99". A missing or non-Int fee shows "(an unknown)".
                    val priceDisplay = if (fee != null) {
                        "$" + String.format("%.2f", fee / 100.0F)
                    } else {
                        "(an unknown)"
                    }
                    // Any plan name other than "lessons", including null, reads as access.
                    val typeText = if (owner.pricePlanName == "lessons") "lessons" else "access"
                    SubscriptionFragment.getInfoLabel(owner).text = "Get unlimited $typeText for a $priceDisplay monthly fee."
                    owner.confirmButton.text = "Subscribe"
                }

                // The title updates in both branches, but only when productTitle is a string.
                val productTitle = it["productTitle"] as? String
                if (productTitle != null) {
                    owner.binding!!.titleLabel.text = "$productTitle Plan"
                }
            }
            else -> (p1 as String?).let { errorMessage ->
                if (owner.binding == null) return
                // As with kind 4, the error is dropped once the binding is gone.
                owner.showError(errorMessage ?: "Could not determine subscription status.")
            }
        }
    }
}
