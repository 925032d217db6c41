/*
 * Dispatches one callback value to a ConfirmDialog according to kind. Kinds 0, 2, 4, 6, 8, 10, 12
 * and any unlisted kind show the value as a message, with a fixed fallback text when it is null.
 * Kinds 1, 3, 7 and 11 dismiss the dialog, and 1 and 11 also notify observers of GAME_JOINED.
 * Kinds 5 and 9 post a DismissRunnable instead.
 */
package app.tournament

import android.os.Handler
import android.os.Looper
import app.jalrivik.ResultEvent as EventType
import app.jalrivik.ObserverRegistry

/** Result and error callbacks for the dialog's actions; [kind] selects the action handled. */
internal class ResultCallback3(
    @JvmField val owner: ConfirmDialog,
    @JvmField val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if a non-null value is not a String; a null
                // value falls through to the default text.
                owner.showMessage(o as String? ?: "Error while removing team invite.")
            }
            1 -> {
                owner.dismiss()
                ObserverRegistry.notifyObservers(EventType.GAME_JOINED, null)
            }
            2 -> {
                owner.showMessage(o as String? ?: "Error while canceling event.")
            }
            3 -> {
                owner.dismiss()
            }
            4 -> {
                owner.showMessage(o as String? ?: "Could not disable share link.")
            }
            5 -> {
                // Posted to the main looper with a 500 ms delay, so it runs on the UI thread
                // whichever thread invoked the callback.
                Handler(Looper.getMainLooper()).postDelayed(DismissRunnable(owner, 1), 500)
            }
            6 -> {
                owner.showMessage(o as String? ?: "")
            }
            7 -> {
                owner.dismiss()
            }
            8 -> {
                owner.showMessage(o as String? ?: "Error while leaving waitlist.")
            }
            9 -> {
                Handler(Looper.getMainLooper()).postDelayed(DismissRunnable(owner, 2), 500)
            }
            10 -> {
                owner.showMessage(o as String? ?: "")
            }
            11 -> {
                owner.dismiss()
                ObserverRegistry.notifyObservers(EventType.GAME_JOINED, null)
            }
            12 -> {
                owner.showMessage(o as String? ?: "Error while un-canceling event.")
            }
            else -> {
                owner.showMessage(o as String? ?: "")
            }
        }
    }
}
