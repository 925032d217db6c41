// Stand-in for Algolia's hosted search indices: one small in-memory store of records per index name
// ("allusers", "bvlocations", ... as the app names them), reached by every search client of the
// app (the index search T2.e_2 and the multi-index MultiSearchClient). A record is put in with its
// objectID and attributes; a query answers the records whose text attributes (strings, also inside
// lists and maps) contain each of the query's words, case-insensitive, in the order they were put
// in, paged by the query's page and hitsPerPage (Algolia's 20 when unset). Each hit carries the
// record's attributes and its objectID.
package app.searchclient

import com.algolia.search.model.IndexName
import com.algolia.search.model.response.ResponseSearch
import com.algolia.search.model.search.Query
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

object SearchIndex {
    private val indices = LinkedHashMap<String, LinkedHashMap<String, Map<String, Any?>>>()

    /** Puts in (or replaces) the record objectID of the index. */
    @JvmStatic
    @Synchronized
    fun put(indexName: String, objectID: String, attributes: Map<String, Any?>) {
        indices.getOrPut(indexName) { LinkedHashMap() }[objectID] = attributes
    }

    @JvmStatic
    @Synchronized
    fun remove(indexName: String, objectID: String) {
        indices[indexName]?.remove(objectID)
    }

    /** Empties every index. */
    @JvmStatic
    @Synchronized
    fun clear() = indices.clear()

    @JvmStatic
    @Synchronized
    fun search(indexName: IndexName, query: Query): ResponseSearch {
        val words = (query.query ?: "").lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }
        val matches = indices[indexName.raw].orEmpty().entries.filter { record ->
            val texts = ArrayList<String>()
            collectTexts(record.value.values, texts)
            words.all { word -> texts.any { it.contains(word) } }
        }
        val hitsPerPage = query.hitsPerPage ?: 20
        val page = query.page ?: 0
        val hits = if (hitsPerPage <= 0) emptyList() else matches.drop(page * hitsPerPage).take(hitsPerPage).map { record ->
            ResponseSearch.Hit(JsonObject(record.value.mapValues { toJson(it.value) } + ("objectID" to JsonPrimitive(record.key))))
        }
        return ResponseSearch(
            hitsOrNull = hits, nbHitsOrNull = matches.size, pageOrNull = page, hitsPerPageOrNull = hitsPerPage,
            nbPagesOrNull = if (hitsPerPage <= 0) 0 else (matches.size + hitsPerPage - 1) / hitsPerPage,
            queryOrNull = query.query ?: "", indexNameOrNull = indexName
        )
    }

    private fun collectTexts(values: Collection<Any?>, into: MutableList<String>) {
        for (value in values) when (value) {
            is String -> into.add(value.lowercase())
            is Collection<*> -> collectTexts(value, into)
            is Map<*, *> -> collectTexts(value.values, into)
        }
    }

    private fun toJson(value: Any?): JsonElement = when (value) {
        null -> JsonNull
        is String -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        is Collection<*> -> JsonArray(value.map { toJson(it) })
        is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to toJson(it.value) })
        else -> JsonPrimitive(value.toString())
    }
}
