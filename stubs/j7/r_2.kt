// Stand-in for the obfuscated navigation composable that provides a back stack entry's owners
// (lifecycle, view model store, saved state) to its content (b): a renderer stand-in that draws
// nothing.
package j7

object r_2 {
    @JvmStatic fun b(vararg args: Any?) {}
}
