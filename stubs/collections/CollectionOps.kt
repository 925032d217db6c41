// Stands in for renamed Kotlin collection helpers: the empty map, and a list plus or minus one element.
package collections

object EmptyMaps {
    @JvmField val instance: Map<Any?, Any?> = emptyMap()
}

object ListOps {
    @JvmStatic fun plusElement(list: List<*>, element: Any?): List<Any?> = list + element

    @JvmStatic fun minusElement(list: List<*>, element: Any?): List<Any?> = list - element
}
