// Stands in for the renamed Compose platform text-input session as its connection-closed callback
// reads it: the open input connections (a vector: content, size, removeAt) and what runs once none
// is left.
package app.callbacks

import app.input.ConnectionWrapper

class Dispatcher2(val onEmpty: () -> Unit) {
    val connections = Connections()

    class Connections {
        private val items = ArrayList<ConnectionWrapper>()
        val size: Int get() = items.size
        val content: Array<ConnectionWrapper?> get() = items.toTypedArray()
        fun add(connection: ConnectionWrapper) = items.add(connection)
        fun removeAt(index: Int): ConnectionWrapper = items.removeAt(index)
        fun isEmpty(): Boolean = items.isEmpty()
    }
}
