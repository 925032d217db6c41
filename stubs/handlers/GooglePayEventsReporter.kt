// Stands in for a renamed semantics action of a modal drawer (kind, the drawer, its scope): the
// drawer is not rebuilt here, so the action only reports that it was handled.
package handlers

class GooglePayEventsReporter(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val scope: Any?) : () -> Boolean {
    override fun invoke(): Boolean = true
}
