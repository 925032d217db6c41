// Stand-in for the renamed observable value of the instant-search layer: T(value) stores the value
// and hands it to each listener.
package d3

class c_2<V>(value: V) {
    var value: V = value
        private set
    val listeners: MutableSet<(V) -> Unit> = LinkedHashSet()

    fun T(value: V) {
        this.value = value
        listeners.toList().forEach { it(value) }
    }
}
