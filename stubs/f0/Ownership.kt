// Stand-ins for obfuscated Compose persistent-collection helpers: b_2 the mutability ownership
// token of a builder, a_2 the counter (a) a merge adds its shared keys to.
package f0

class b_2

class a_2 {
    @JvmField var a: Int = 0
}
