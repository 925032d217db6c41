package app.listeners

import com.google.android.gms.tasks.OnSuccessListener

/** Hands a task's result to [callback]; [kind] names the call site. */
class SuccessListenerAdapter(val callback: (Any?) -> Any?, val kind: Int) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        callback(result)
    }
}
