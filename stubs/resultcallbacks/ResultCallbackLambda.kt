// Stands in for the activity-result callback of a remembered launcher: the result goes to the
// current onResult function held in the state.
package resultcallbacks

import androidx.activity.result.ActivityResultCallback
import androidx.compose.runtime.MutableState

class ResultCallbackLambda(private val onResult: MutableState<Any?>, @JvmField val kind: Int) : ActivityResultCallback<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: Any?) {
        (onResult.value as (Any?) -> Any?).invoke(result)
    }
}
