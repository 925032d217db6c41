// Stand-in for a lowered Compose scroll callback: handle receives the amount to move by.
package direction

fun interface DirectionHandler {
    fun handle(value: Int)
}
