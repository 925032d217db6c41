package app.tournament

import com.google.android.gms.tasks.OnSuccessListener
import kotlin.jvm.internal.Lambda

/** Forwards a Tasks callback's single argument to a wrapped lambda. */
class LambdaSuccessListener(
    val callback: Lambda<*>,
    val mode: Int,
) : OnSuccessListener<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        // Mode picks the callback type. A wrong pairing fails with ClassCastException only when
        // the task succeeds.
        when (mode) {
            0 -> (callback as (Any?) -> Any?).invoke(result)
            else -> (callback as ResultHandler).invoke(result)
        }
    }
}
