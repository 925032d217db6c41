/*
 * Starts loading the document at docPath in the view model's scope. If the repository is neither
 * loading nor marked as having more pages, it also points the repository at docPath and starts a
 * page load in the repository's scope.
 */
package app.events.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DocPathLoader(private val organizationsViewModel: GameDetailFragment, private val docPath: String) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val repository = organizationsViewModel.repository
        organizationsViewModel.viewModelScope.launch {
            organizationsViewModel.loadDocument(docPath)
        }
        val repoLoading: Boolean = repository.loadingFlow.value
        val repoHasMore: Boolean = repository.hasMore
        if (!repoLoading && !repoHasMore) {
            repository.organization = docPath
            repository.scope.launch {
                repository.loadPage()
            }
        }
    }
}
