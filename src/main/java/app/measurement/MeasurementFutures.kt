/*
 * Exposes a measurement API's status, source and trigger calls as Guava ListenableFutures for
 * callers that do not use coroutines. Each of these calls runs in a new coroutine scope on the IO
 * dispatcher via async, and the resulting Deferred is converted with asListenableFuture.
 */
package app.measurement

import android.net.Uri
import android.view.InputEvent
import app.measurement2.DeletionRequest
import app.measurement2.MeasurementApi
import app.measurement2.WebSourceRequest
import app.measurement2.WebTriggerRequest
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.guava.asListenableFuture

class MeasurementFutures(private val mMeasurementManager: MeasurementApi) {


    fun deleteRegistrations(deletionRequest: DeletionRequest): ListenableFuture<Any?> {
        throw NullPointerException()
    }

    fun getMeasurementApiStatus(): ListenableFuture<*> {
        // Each call creates its own scope with no parent job, so nothing here cancels the work.
        // Cancelling the returned future is what cancels the coroutine.
        return CoroutineScope(Dispatchers.IO).async {
            mMeasurementManager.getStatus()
        }.asListenableFuture()
    }

    fun registerSource(attributionSource: Uri, inputEvent: InputEvent?): ListenableFuture<*> {
        // An exception thrown by the API call fails the returned future instead of propagating to
        // the caller.
        return CoroutineScope(Dispatchers.IO).async {
            mMeasurementManager.registerSource(attributionSource, inputEvent)
        }.asListenableFuture()
    }

    fun registerTrigger(trigger: Uri): ListenableFuture<*> {
        return CoroutineScope(Dispatchers.IO).async {
            mMeasurementManager.registerTrigger(trigger)
        }.asListenableFuture()
    }

    fun registerWebSource(request: WebSourceRequest): ListenableFuture<Any?> {
        throw NullPointerException()
    }

    fun registerWebTrigger(request: WebTriggerRequest): ListenableFuture<Any?> {
        throw NullPointerException()
    }
}
