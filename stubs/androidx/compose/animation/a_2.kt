// Stand-in for the obfuscated Compose animated-visibility/animated-content composables (a-d):
// renderer stand-ins that draw nothing.
package androidx.compose.animation

object a_2 {
    @JvmStatic fun a(vararg args: Any?) {}
    @JvmStatic fun b(vararg args: Any?) {}
    @JvmStatic fun c(vararg args: Any?) {}
    @JvmStatic fun d(vararg args: Any?) {}
}
