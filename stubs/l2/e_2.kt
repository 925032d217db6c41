// Stand-in for an obfuscated multidex zip reader record: the central directory's offset (a) and
// size (b).
package l2

class e_2 {
    @JvmField var a = 0L
    @JvmField var b = 0L
}
