// Stands in for the renamed Firebase Messaging request deduplicator: the running requests by key.
package app.dedup

import app.arraymap.KeyedMap

class RequestDeduplicator {
    @JvmField val pending = KeyedMap<Any?, Any?>()
}
