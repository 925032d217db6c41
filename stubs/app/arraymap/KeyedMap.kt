// Stands in for the renamed androidx ArrayMap: handed on to it.
package app.arraymap

typealias KeyedMap<K, V> = androidx.collection.ArrayMap<K, V>
