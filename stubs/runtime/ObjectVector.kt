// Stands in for Compose's mutable vector as the lowered commit code reads it: its backing array
// (content), the number of elements in use (size) and clear.
package runtime

class ObjectVector(@JvmField var content: Array<out Any?>) {
    @JvmField var size = 0

    fun clear() {
        java.util.Arrays.fill(content, null)
        size = 0
    }
}
