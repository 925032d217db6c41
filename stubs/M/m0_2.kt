// Stand-in for an obfuscated Compose text-field gesture holder: b observes drags, its c takes the
// drag position (a packed offset).
package M

class m0_2(@JvmField val b: DragObserver) {
    fun interface DragObserver {
        fun c(position: Long)
    }
}
