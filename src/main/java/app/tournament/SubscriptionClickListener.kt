/*
 * Handles clicks on the subscription screen by action code, toggling the cancel confirmation
 * layout and sending subscribe or cancel requests. Action 0 confirms, 1 clears or closes, 2 and 3
 * dismiss, and 4 sends the cancellation. Any other code hides the confirmation and clears busy.
 * Results go to SubscriptionResultCallback: kinds 2 and 3 for creating, and 0 and 1 for
 * cancelling.
 */
package app.tournament

import android.view.View
import app.jalrivik.PlayerRepository
import app.jalrivik.RequestSender

class SubscriptionClickListener(private val owner: SubscriptionFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (action) {
            // With the cancel layout visible, dismiss() runs. If already subscribed, a
            // cancel confirmation is shown. Otherwise a new subscription is requested.
            0 -> owner.let { fr ->
                if (fr.binding!!.secondLayout.visibility == View.VISIBLE) {
                    fr.dismiss()
                } else if (fr.alreadySubscribed) {
                    // Showing the confirmation marks the screen busy. The fallback action clears
                    // busy when it hides the layout again.
                    fr.setBusy(true)
                    fr.binding!!.secondLayout.visibility = View.VISIBLE
                    // The message is set only when an override path exists. The user name is added
                    // only if that player has a username.
                    fr.overridePlayerPath?.let { pa ->
                        val optName = PlayerRepository.getPlayer(pa)?.username
                        // For username u1 the text reads "subscription for @u1?". Without a
                        // username the suffix is empty.
                        val targetUser = optName?.let { " for @$it" } ?: ""
                        fr.binding!!.secondLabel.text = "Are you sure you want to cancel this subscription$targetUser? If this is a Stripe subscription, it will remain active until the end of the current period. If external, it will cancel immediately."
                    }
                } else {
                    val id = fr.planId
                    val name = fr.pricePlanName
                    // Both the plan id and the plan name must be set, or no request is sent.
                    if (id == null || name == null) {
                        fr.showError("Could not determine subscription option.")
                        return@let
                    }
                    fr.showLoading()
                    val dataMap = mapOf("productPriceId" to (id ?: ""), "organizationPath" to fr.organizationPath, "subType" to (name ?: ""))
                    RequestSender.sendRequest("payments-createSubscription", dataMap,
                        onSuccess = SubscriptionResultCallback(fr, 2),
                        onFailure = SubscriptionResultCallback(fr, 3))
                }
            }
            // With no subscription and no plan id, dismiss() runs. Otherwise only the
            // selection is cleared.
            1 -> owner.let { fr ->
                if (!fr.alreadySubscribed && fr.planId == null) {
                    // With no subscription and no plan id there is nothing to clear, so the dialog
                    // closes.
                    fr.dismiss()
                } else {
                    fr.clearSelection()
                }
            }
            2, 3 -> owner.dismiss()
            4 -> owner.let { fr ->
                fr.binding!!.secondLayout.visibility = View.GONE
                fr.showLoading()
                val dataMap = fr.run {
                    val map = mutableMapOf(
                        "productId" to productId,
                        "organizationPath" to organizationPath
                    )
                    // The override player path is sent only when it is set.
                    overridePlayerPath?.let { p -> map["overridePlayerPath"] = p }
                    map
                }
                RequestSender.sendRequest("payments-cancelSubscription", dataMap,
                    onSuccess = SubscriptionResultCallback(fr, 0),
                    onFailure = SubscriptionResultCallback(fr, 1))
            }
            else -> (owner as SubscriptionFragment)?.let { fr ->
                fr.setBusy(false)
                fr.binding!!.secondLayout.visibility = View.GONE
            }

        }

    }

}
