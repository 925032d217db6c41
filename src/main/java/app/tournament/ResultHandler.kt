/*
 * Receives asynchronous results for ProfileFragment, and kind decides how the single argument is
 * read. Kind 0 takes connection documents, stores their count and matching pending ids, then
 * rebinds. Kind 1 passes a connection response to applyConnection. Kind 2 sets the profile owner's
 * phone, then rebinds. Any other kind takes a dialog, closes it and starts a push-token sync.
 */
package app.tournament

import android.view.View
import app.jalrivik.BeachDataCache
import app.dispatch.syncPushToken
import app.ui.callbacks.DispatchLambda
import owner.Owner as OwnerInfo
import app.firestore.ApiResponse
import app.firestore.ApiResponseList
import app.text.StringFormatter

class ResultHandler(
    val owner: ProfileFragment,
    val kind: Int
) : kotlin.jvm.internal.Lambda<Unit>(1), Function1<Any?, Unit> {
    
    override operator fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                val pendingResult = result as ApiResponseList?
                if (owner.isDetachedFromHost()) return
                if (owner._binding == null) return
                
                owner.connectionsLoader.visibility = View.GONE
                
                val connections = pendingResult!!.documents
                // The count is stored before the empty check, so an empty result still records
                // zero connections.
                owner.connectionCount = connections.size
                
                if (pendingResult.isEmpty()) {
                    owner.bindProfile()
                    return
                }
                
                val acceptRequired = ArrayList<Any>()
                
                // Keeps the cached pending ids that appear among the returned players
                for (pendingId in BeachDataCache.pendingIds) {
                    for (connection in pendingResult.documents) {
                        val id = StringFormatter.concat("players/", connection.id)
                        if (id == pendingId) {
                            acceptRequired.add(id)
                        }
                    }
                }
                
                owner.pendingConnections = acceptRequired
                owner.bindProfile()
            }
            
            1 -> {
                val connectionResult = result as ApiResponse?
                owner.applyConnection(connectionResult)
            }
            
            2 -> {
                // Load owner phone
                val ownerInfo = result as ApiResponse?
                
                if (ownerInfo != null && ownerInfo.exists()) {
                    owner.profile?.let {
                        val info = OwnerInfo()
                        val data = ownerInfo.data()
                        if (data != null) {
                            // as? leaves phone null when the field is missing or not a String;
                            // with no profile the owner is not set, but bindProfile still runs.
                            info.phone = data.get("phone") as? String
                        }
                        it.owner = info
                    }
                }
                
                owner.bindProfile()
            }
            
            else -> {
                // Here the result must be a ConfirmDialog or the cast throws; the dialog is
                // dismissed before the sync starts, and the sync's callback runs DispatchLambda
                // with the owner and 13.
                val dialog = result as ConfirmDialog
                dialog.dismiss()
                
                syncPushToken(
                    owner.requireContext(),
                    { DispatchLambda(owner, 13)() }
                )
            }
        }
    }
}
