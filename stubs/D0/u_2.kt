// Stand-in for the obfuscated Compose PointerEventType: d compares two types (4 enter, 5 exit).
package D0

object u_2 {
    @JvmStatic fun d(type: Int, other: Int): Boolean = type == other
}
