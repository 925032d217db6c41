// Stands in for a renamed Compose drag state under app.gesture: it keeps the last packed offset it
// was updated with.
package app.gesture

class DragState {
    @JvmField var offset: Long = 0L

    fun update(packed: Long) {
        offset = packed
    }
}
