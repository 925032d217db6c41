package app.forms

import com.algolia.search.model.response.ResponseSearch
import kotlinx.serialization.DeserializationStrategy

/**
 * A model loaded from one Firestore document: it is told its document path, then filled from the
 * document's field map. The companion turns Algolia search hits into app models.
 */
abstract class GameHost {
    abstract fun setDocPath(path: String)

    abstract fun updateFromMap(data: Map<String, Any?>)

    companion object {
        /** Each hit's JSON decoded with [deserializer], in hit order; a hit that does not decode throws. */
        @JvmStatic
        fun <T> decodeList(hits: List<ResponseSearch.Hit>, deserializer: DeserializationStrategy<T>): List<T> =
            hits.map { it.deserialize(deserializer) }

        @JvmStatic
        fun <T> deserializeHits(hits: List<ResponseSearch.Hit>, deserializer: DeserializationStrategy<T>): List<T> =
            decodeList(hits, deserializer)

        @JvmStatic
        fun <T> mapHits(hits: List<ResponseSearch.Hit>, deserializer: DeserializationStrategy<T>): List<T> =
            decodeList(hits, deserializer)
    }
}
