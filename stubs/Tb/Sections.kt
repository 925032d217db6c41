// Stand-ins for obfuscated Stripe uicore section pieces: a_2.z and a_2.A_3 the semantics of a
// section's error and title texts (nothing is set), u_2.a a section's default footer (draws
// nothing).
package Tb

object a_2 {
    @JvmField val z: Function1<Any?, Unit> = {}
    @JvmField val A_3: Function1<Any?, Unit> = {}
}

object u_2 {
    @JvmField val a: Function2<Any?, Int, Unit> = { _, _ -> }
}
