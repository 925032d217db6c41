// Stands in for the renamed lookup coroutine (phone, view model, continuation), which keeps the phone
// text in the view model and returns it, and the reducer its result goes to (keeps nothing more).
package app.lookup

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class LookupTask(
    @JvmField val phone: String,
    @JvmField val viewModel: LookupViewModel,
    @JvmField val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        viewModel.text.value = phone
        return phone
    }
}

object LookupReducer {
    @JvmField val onResult: (Any?) -> Unit = { }
}
