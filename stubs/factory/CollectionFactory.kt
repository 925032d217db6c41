// Stand-in for a renamed JSON-library object constructor: createCollection makes the empty
// collection a deserializer fills.
package factory

interface CollectionFactory {
    fun createCollection(): Any
}
