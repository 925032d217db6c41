// Stand-in for the obfuscated Compose lazy layout key-index map: a = index of a key (-1 when
// unknown), i = key of an index (null when not in the map).
package D0

interface B_2 {
    fun a(key: Any?): Int
    fun i(index: Int): Any?
}
