// Stand-in for the obfuscated Material Text composables (a, b): renderer stand-ins that draw nothing.
package R

object I2_2 {
    @JvmStatic fun a(vararg args: Any?) {}

    @JvmStatic fun b(vararg args: Any?) {}
}
