/*
 * Handles two completion paths, chosen by the constructor used. The MuteHost constructor serves
 * onComplete as an ExceptionCallback, and the MessageDialogFragment constructor serves then as a
 * Task Continuation; calling the other method fails its casts. onComplete fails the
 * TaskCompletionSource on error; on success it may first start a LatchTask on a new thread and
 * wait for it, then sets the stored value as the result. then updates the fragment's default
 * division set and refreshes observers on success, or shows an error text in the dialog.
 */
package mute

import app.background.CompletionValue
import app.background.LatchTask
import app.jalrivik.ResultEvent as EventType
import app.jalrivik.ObserverRegistry
import app.callbacks.ExceptionCallback
import app.client.CodedException
import app.client.ErrorCode
import app.data.PathReference
import app.tournament.ActionLambda
import app.tournament.EventDetailsFragment
import app.tournament.MessageDialogFragment
import app.util2.CollectionUtils2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class MuteTaskCallback private constructor(val owner: Any, val source: Any, val reloadAll: Boolean, val value: Any?) : ExceptionCallback, Continuation<Any?, Any> {

    constructor(owner: MuteHost, source: TaskCompletionSource<CompletionValue>, reloadAll: Boolean, value: CompletionValue?) : this(owner as Any, source as Any, reloadAll, value as Any?)

    constructor(owner: MessageDialogFragment, reloadAll: Boolean, source: EventDetailsFragment, value: PathReference) : this(owner as Any, source as Any, reloadAll, value as Any?)

    override fun onComplete(error: Exception?) {
        val host = owner as MuteHost
        @Suppress("UNCHECKED_CAST")
        val completion = source as TaskCompletionSource<CompletionValue>
        if (error != null) {
            // The trySet calls leave an already completed source as it is instead of throwing.
            completion.trySetException(error)
        } else {
            if (reloadAll) {
                // The result is set after the wait whether the latch reached zero or the two
                // seconds ran out, since await's return value is not checked.
                val latch = CountDownLatch(1)
                Thread(LatchTask(2, host, latch)).start()
                // waits up to two seconds, ignoring interrupts, and restores the interrupt flag afterwards
                var interrupted = false
                try {
                    var remaining = TimeUnit.SECONDS.toNanos(2L)
                    val deadline = System.nanoTime() + remaining
                    while (true) {
                        try {
                            latch.await(remaining, TimeUnit.NANOSECONDS)
                            break
                        } catch (e: InterruptedException) {
                            interrupted = true
                            // After an interrupt the wait resumes with only the time left before
                            // the original deadline, so the total stays near two seconds; once
                            // remaining is zero or negative, await returns at once.
                            remaining = deadline - System.nanoTime()
                        }
                    }
                } finally {
                    if (interrupted) {
                        Thread.currentThread().interrupt()
                    }
                }
            }
            completion.trySetResult(value as CompletionValue?)
        }
    }

    override fun then(task: Task<Any?>): Any {
        val dialog = owner as MessageDialogFragment
        val fragment = source as EventDetailsFragment
        val exception = task.exception
        // Success needs both no exception and isSuccessful; anything else falls through to the
        // error message.
        if (exception == null && task.isSuccessful) {
            dialog.dismiss()
            val reference = value as PathReference
            if (reloadAll) {
                // With reloadAll the reference's path is added to the set, otherwise entries
                // matched by ActionLambda are removed.
                val list = fragment.state.defaultDivisionSet
                list.add(reference.path)
            } else {
                CollectionUtils2.removeWhere(fragment.state.defaultDivisionSet, ActionLambda(reference, 5))
            }
            fragment.clearMenu()
            ObserverRegistry.notifyObservers(EventType.RELOAD_ALL, null)
            return Unit
        }
        var localizedMessage = "Error while muting/unmuting."
        // Only a CodedException with FAILED_PRECONDITION shows its own localized message, or the
        // generic text when that message is null; every other failure shows the generic text.
        if (exception is CodedException) {
            val code: ErrorCode = exception.code
            localizedMessage = exception.localizedMessage ?: "Error while muting/unmuting."
            if (code != ErrorCode.FAILED_PRECONDITION) {
                localizedMessage = "Error while muting/unmuting."
            }
        }
        dialog.showError(localizedMessage)
        return Unit
    }
}
