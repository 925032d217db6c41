// Stands in for the renamed Compose key-event type comparison under app.keys.
package app.keys

object KeyTypes {
    @JvmStatic
    fun matches(a: Int, b: Int): Boolean = a == b
}
