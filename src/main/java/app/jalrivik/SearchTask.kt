package app.jalrivik

import com.algolia.search.model.search.Query
import kotlinx.coroutines.CoroutineScope

/** The visible-area search of the beach map, run in the presenter's scope (see searchLambda). */
class SearchLambda(private val owner: JalriVikPresenter, private val query: Query) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = searchLambda(owner, query)
}
