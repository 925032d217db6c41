// Stands in for Compose foundation's closed status of a context menu.
package app.compose

class ClosedStatus private constructor() {
    override fun toString(): String = "Closed"

    companion object {
        @JvmField
        val INSTANCE = ClosedStatus()
    }
}
