// Stands in for the renamed comparison of Compose key event types (0 unknown, 1 up, 2 down).
package app.keycodes

object KeyTypes {
    @JvmStatic
    fun isType(type: Int, other: Int): Boolean = type == other
}
