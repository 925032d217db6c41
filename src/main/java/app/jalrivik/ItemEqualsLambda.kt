/*
 * Casts its argument to PlayerKey, so any other type throws ClassCastException, and returns
 * whether it equals target.
 */
package app.jalrivik

/**
 * Equality test: obj.equals(target).
 */
class ItemEqualsLambda(private val target: PlayerKey, private val mode: Int) : (Any) -> Boolean {
    override fun invoke(obj: Any): Boolean {
        val key = obj as PlayerKey
        return when (mode) {
            0 -> key == target
            else -> key == target
        }
    }
}
