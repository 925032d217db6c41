// Stand-in for obfuscated composable lambda singletons (a and b, the two button contents of a
// sheet): renderer stand-ins that draw nothing.
package M9

object d_2 {
    @JvmField val a: Function3<Any?, Any?, Any?, Unit> = { _, _, _ -> }
    @JvmField val b: Function3<Any?, Any?, Any?, Unit> = { _, _, _ -> }
}
