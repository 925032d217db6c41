// Stand-in for the obfuscated Play services PendingResultUtil status listener: on success the task
// gets the converted result, otherwise the status as an ApiException.
package com.google.android.gms.common.internal

import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.TimeUnit

class C_2(
    private val pendingResult: PendingResult<*>,
    source: TaskCompletionSource<*>,
    private val converter: u_2,
) : PendingResult.StatusListener {
    @Suppress("UNCHECKED_CAST")
    private val source = source as TaskCompletionSource<Any?>

    override fun onComplete(status: Status) {
        if (status.isSuccess) {
            source.setResult(converter.e(pendingResult.await(0L, TimeUnit.MILLISECONDS)))
        } else {
            source.setException(ApiExceptionUtil.fromStatus(status))
        }
    }
}
