// Stands in for a lazy list's key function over a list of items: the key of the item at an index
// is its id when it is an institution, else the index.
package keys

import model.Institution

class ItemKeyLambda(@JvmField val kind: Int, private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = (items[index] as? Institution)?.id ?: index
}
