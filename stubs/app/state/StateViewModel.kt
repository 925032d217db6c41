// Stands in for the renamed view-model "execute" helper under app.state: runs a task in the view
// model's scope and hands its result to the reducer.
package app.state

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object StateViewModel {
    @JvmStatic
    fun execute(viewModel: ViewModel, task: suspend (CoroutineScope) -> Any?, reducer: (Any?) -> Unit): Job =
        viewModel.viewModelScope.launch { reducer(task(this)) }
}
