package app.tournament

import app.dispatch.AppUtils
import kotlin.jvm.internal.Lambda
import app.jalrivik.ResultEvent as EventType
import app.jalrivik.ObserverRegistry

class DeclineResultLambda(val owner : DeclineInvitesDialog, val kind : Int)
    : Lambda<Any?>(1), Function1<Any?, Any?>
{
    override fun invoke(p1: Any?): Any? {
        when(kind)
        {
            0 -> {
                val declineResult = p1 as Map<*,*>
                owner.dismiss()
                // Observers of RELOAD_INVITES are told to refresh after the dialog reloads.
                ObserverRegistry.notifyObservers(EventType.RELOAD_INVITES, null)
                // A missing or non-list successfulDeclines cancels no notifications.
                @Suppress("UNCHECKED_CAST")
                (declineResult["successfulDeclines"] as? List<String>)?.let { decIds ->
                    AppUtils.cancelThreadNotifications(decIds.map { id -> id.substringAfter('/', "unknown") }, owner.activity)
                }

                return Unit
            }
            else -> {
                val err = p1 as String?

                owner.showError(err ?: "")

                return Unit
            }
        }
    }
}
