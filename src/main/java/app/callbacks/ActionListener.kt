package app.callbacks

import com.google.android.gms.tasks.OnSuccessListener

/**
 * Hands a task's result on to a callback: [callback] is a one-argument function that receives the
 * result. [kind] only tells the places that create one apart.
 */
class ActionListener(private val callback: Any, private val kind: Int) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        (callback as (Any?) -> Any?).invoke(result)
    }
}
