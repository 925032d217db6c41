/*
 * Turns MeasurementManager callback calls into suspend functions by handing each one an
 * OutcomeReceiver built from the coroutine's continuation: a result resumes the caller and an
 * error is thrown from the call. Callbacks run on the calling thread through Runnable::run. The
 * deletion and web source and trigger methods call BracketPlay helpers and then throw, never
 * reaching the manager.
 */
package app.measurement2

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.core.os.asOutcomeReceiver
import app.compat.BracketPlay
import kotlinx.coroutines.suspendCancellableCoroutine

class MeasurementApi(context: Context) {

    /**
     * getSystemService returns a platform type, so a missing service fails at construction through
     * Kotlin's null check.
     */
    val manager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)

    suspend fun deleteRegistrations(request: DeletionRequest) {
        suspendCancellableCoroutine<Unit> {
            // This call never returns normally.
            BracketPlay.unsupportedDeletion()
            throw NullPointerException()
        }
    }

    suspend fun getStatus(): Int = suspendCancellableCoroutine { continuation ->
        manager.getMeasurementApiStatus(Runnable::run, continuation.asOutcomeReceiver())
    }

    /**
     * The value delivered to the receiver is dropped; callers learn only success or an exception.
     */
    suspend fun registerSource(uri: Uri, inputEvent: InputEvent?) {
        suspendCancellableCoroutine<Any> { continuation ->
            manager.registerSource(uri, inputEvent, Runnable::run, continuation.asOutcomeReceiver())
        }
    }

    suspend fun registerTrigger(trigger: Uri) {
        suspendCancellableCoroutine<Any> { continuation ->
            manager.registerTrigger(trigger, Runnable::run, continuation.asOutcomeReceiver())
        }
    }

    suspend fun registerWebSources(request: UnsetMarker) {
        suspendCancellableCoroutine<Unit> {
            // This call never returns normally.
            BracketPlay.unsupportedWebSource()
            throw NullPointerException()
        }
    }

    suspend fun registerWebTriggers(request: AtomicCounter) {
        suspendCancellableCoroutine<Unit> {
            // This call never returns normally.
            BracketPlay.unsupportedWebTrigger()
            throw NullPointerException()
        }
    }
}
