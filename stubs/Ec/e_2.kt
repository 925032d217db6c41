// Stand-in for an obfuscated Ktor client plugin configuration with the two settings a and b.
package Ec

class e_2 {
    @JvmField var a: Any? = null
    @JvmField var b: Any? = null
}
