package app.tournament

import com.google.android.gms.tasks.OnSuccessListener

/** Forwards a Tasks callback's single argument to a wrapped lambda. */
class LambdaSuccessListener(
    val callback: Function<*>,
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
