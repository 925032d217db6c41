package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.jalrivik.ObserverRegistry
import app.jalrivik.ResultEvent
import com.kg.torvevik.MainActivity

/**
 * Receives the app's own "com.kg.bv.bcast.notification" broadcast, sent for each push notification
 * that arrives while the app runs (extras filled by BvApplication.putNotificationExtras).
 */
class AtomicCounter(private val owner: Any, private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return
        when (kind) {
            4 -> {
                val activity = owner as MainActivity
                // Like a notification opened at start: a read-state change is broadcast only when
                // that chat is not the one on screen.
                val gameId = intent.getStringExtra("BV_BCN_GAME_ID")
                if (intent.getBooleanExtra("BV_BCN_MSG_READ_CHANGE", false) && gameId != null &&
                    !activity.isChatOpen(gameId, "games/")
                ) {
                    ObserverRegistry.notifyObservers(ResultEvent.MSG_READ_CHANGE, mapOf("gameId" to gameId))
                }
                val convoId = intent.getStringExtra("BV_BCN_CONVO_ID")
                if (intent.getBooleanExtra("BV_BCN_CONVO_READ_CHANGE", false) && convoId != null &&
                    !activity.isChatOpen(convoId, "conversations/")
                ) {
                    ObserverRegistry.notifyObservers(
                        ResultEvent.CONVO_READ_CHANGE,
                        mapOf("convoId" to convoId, "read" to false)
                    )
                }
            }
        }
    }
}
