// Stand-in for the obfuscated kotlinx.serialization JsonBuilder: a is the flag the code sets.
package Md

class f_2 {
    @JvmField var a: Boolean = false
}
