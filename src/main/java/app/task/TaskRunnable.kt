/*
 * Runs one of several deferred jobs chosen by kind. Each kind casts owner and payload to the types
 * that job expects, so a wrong pairing fails with ClassCastException only when run is called, not
 * when the runnable is built. The jobs move a map camera, close a dialog after a join, fetch a
 * chat player, open bracket configuration, complete a one-shot provider, add to a provider set,
 * run work under a thread priority and policy, complete a CompletionSource from a Callable,
 * deliver a typeface, and run work that releases a semaphore.
 */
package app.task

import android.graphics.Typeface
import android.os.StrictMode
import app.jalrivik.ResultEvent as ObservedType
import app.jalrivik.ObserverRegistry
import app.jalrivik.PlayerRepository
import app.model2.Place2
import app.tournament.ActionLambda
import app.tournament.EventChatFragment
import app.tournament.EventDetailsFragment
import app.tournament.ExploreFragment
import app.tournament.MessageDialogFragment
import app.tournament.TournamentStatusFragment
import com.kg.torvevik.MainActivity
import concurrent.CompletionSource
import futures.TaskHolder
import java.util.concurrent.Callable
import java.util.concurrent.Semaphore
import workqueue.GameConfirmationDialog

class TaskRunnable(val kind: Int, val owner: Any?, val payload: Any?) : Runnable  {
    override fun run() {
        when(kind) {
            1 -> {
                val owner = owner as ExploreFragment
                owner.mapCoordinator.moveCamera((payload as Place2).toLatLng())
            }
            2 -> {
                val owner = owner as MessageDialogFragment
                val payload = payload as EventDetailsFragment
                owner.dismiss()
                // Observers hear GAME_JOINED before the activity pops back to its root, and only a
                // MainActivity host is popped.
                ObserverRegistry.notifyObservers(ObservedType.GAME_JOINED, null)
                (payload.activity as? MainActivity)?.popToRoot()
            }
            3 -> {
                val owner = owner as EventChatFragment
                val payload = payload as String
                // The fetch is skipped once the fragment is detached or its binding is null, so no
                // callback is started for a view that is gone.
                if (!owner.isDetached && owner.binding != null) {
                    PlayerRepository.fetchPlayer(payload, ActionLambda(owner, 10))
                }
            }
            4 -> {
                val owner = owner as TournamentStatusFragment
                val payload = payload as Int?
                owner.openBracketPlayConfig(payload)
            }
            5 -> {
                val owner = owner as components.DelegateFactory
                val fullResult = payload as inject.ProviderValue
                // Only the first provide succeeds; a second call finds the delegate already
                // replaced and throws.
                if (owner.delegate !== components.DelegateFactory.EMPTY_DELEGATE) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // Swap the pending handler for the real provider, then hand the provider over.
                val handler = synchronized(owner) {
                    // The handler is read and cleared and the delegate is set under the owner's
                    // lock, so other code that locks the owner sees either the pending state or
                    // the final one, never a mix.
                    val pending = owner.handler
                    owner.handler = null
                    owner.delegate = fullResult
                    pending
                }
                // The handler is called outside the lock, so its own work does not hold the
                // owner's monitor.
                handler.handle(fullResult)
            }
            6 -> {
                val owner = owner as components.ProviderSet
                val payload = payload as inject.ProviderValue
                synchronized(owner) {
                    val values = owner.values
                    // Null values means the set is not resolved yet, so the provider is queued in
                    // pendingProviders; otherwise its value is fetched now, still under the lock.
                    if (values == null) {
                        owner.pendingProviders.add(payload)
                    } else {
                        values.add(payload.get())
                    }
                }
            }
            7 -> {
                val owner = owner as concurrent.ThreadConfig
                // Priority and policy are applied to the current thread before the payload runs
                // and are not restored afterwards.
                android.os.Process.setThreadPriority(owner.priority)
                val policy = owner.policy
                if (policy != null) StrictMode.setThreadPolicy(policy)
                (payload as Runnable).run()
            }
            8 -> {
                val owner = owner as Callable<Any?>
                val payload = payload as TaskHolder
                val completer = payload.completer as CompletionSource
                // Any Exception from call becomes the completion's failure; an Error is not caught
                // and propagates out of run.
                try {
                    completer.setResult(owner.call())
                } catch (e: Exception) {
                    completer.setException(e)
                }
            }
            0 -> {
                val owner = owner as TypefaceCallback
                owner.onTypefaceRetrieved(payload as Typeface)
            }
            else -> {
                // Every kind not matched above, including negative values, reaches this branch.
                val payload = payload as Runnable
                val owner = owner as GameConfirmationDialog
                val semaphore = owner.semaphore as Semaphore
                // The finally block releases the semaphore and calls afterRun even when the
                // payload throws, so a thread waiting on the semaphore is not left blocked.
                try {
                    payload.run()
                } finally {
                    semaphore.release()
                    owner.afterRun()
                }
            }
        }
    }

}
