package app.compose2

import app.hits.HitsConnectionView

/**
 * Listener of a search result, by kind. 19: a HitsConnectionView's observer; each non-null result
 * is turned into hits by the connection's presenter and handed to its view.
 */
class ResultsObserver(val target: Any?, val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?) {
        when (kind) {
            19 -> {
                val connection = target as HitsConnectionView<Any?>
                if (result != null) {
                    connection.view.onHits(connection.presenter(result) as List<Any>)
                }
            }
        }
    }
}
