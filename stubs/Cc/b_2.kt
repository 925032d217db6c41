// Stand-in for the obfuscated Ktor JSON plugin config: a is the serializer for bodies.
package Cc

class b_2 {
    @JvmField var a: Dc.b_2? = null
}
