// Stands in for a renamed Compose animation holder: d looks up the state kept for a key.
package y

class j_2(@JvmField val d: Lookup) {
    fun interface Lookup {
        fun b(key: Any?): Any?
    }
}
