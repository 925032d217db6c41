// Stand-in for Compose's lazy-layout interval builder: the entries it collects (data, index, span
// and tag) from its current item source.
package app.ui2

class ItemEntry(val data: Any, val index: Int, val size: Int, val tag: Any?)

class ItemCollector(var source: Source = Source()) {
    class Source(var data: Any? = null, var tag: Any? = null)

    val entries: MutableList<ItemEntry> = ArrayList()
}

object ItemConfig {
    /** The span an item takes unless told otherwise. */
    const val defaultSize = 1
}
