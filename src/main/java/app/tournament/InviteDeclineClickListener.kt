/*
 * Click handler for the decline-invites dialog. Action 0 shows loading and sends a bulk decline
 * request for the dialog's invitation paths, and any other action hides the dialog's error.
 */
package app.tournament

import android.view.View
import android.widget.Switch
import app.jalrivik.BeachDataCache
import app.jalrivik.RequestSender

class InviteDeclineClickListener(private val fragmentHolder : DeclineInvitesDialog, private val action : Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                val b = fragmentHolder

                b.showLoading()

                val params = mutableMapOf<String, Any?>(
                    "invitationPaths" to b.invitationPaths,
                    "removeFromRecurring" to (b.binding!!.fourthView as Switch).isChecked
                ).apply {
                    // notiUsername is added only when the cached config and its username are
                    // non-null.
                    BeachDataCache.getConfig()?.username?.let { this["notiUsername"] = it }
                }

                RequestSender.sendRequest("bulkDecline", params, errorMessage = "Error occurred during bulk invite decline.", onSuccess = DeclineResultLambda(b, 0), onFailure = DeclineResultLambda(b, 1))
            }
            else -> {
                val b : LoadingCoverFragment = fragmentHolder
                b.hideError()
            }
        }
    }
}
