package app.common

import app.model2.Match

/**
 * A test on one list item; kind picks it.
 * Kind 29: a bracket match that is not completed yet, whose teams may still be moved.
 */
class ItemPredicate(private val kind: Int) : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean = when (kind) {
        29 -> !(item as Match).completed
        else -> false
    }
}
