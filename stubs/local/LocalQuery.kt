// Stands in for Cloud Firestore's local documents view (firebase-firestore is not served): the
// stored documents by key, those matching a query changed after an offset, and those of some keys.
package local

import model.DocKey
import model.IndexOffset
import model.StoredDocument
import query.TargetQuery
import sorted.OrderedMap

class LocalQuery(private val documents: Map<DocKey, StoredDocument>) {
    fun documentsMatching(query: TargetQuery, offset: IndexOffset, context: Any?): OrderedMap =
        documents.values.filter { query.matches(it) && it.version > offset.readTime }
            .fold(OrderedMap()) { map, document -> map.insert(document.key, document) }

    fun documentsFor(keys: List<DocKey>?): OrderedMap =
        keys.orEmpty().mapNotNull { documents[it] }.fold(OrderedMap()) { map, document -> map.insert(document.key, document) }
}
