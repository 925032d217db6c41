// Stand-in for the obfuscated Stripe uicore section-field composables (a trailing element,
// b text field, f single field, g multi field): renderer stand-ins that draw nothing.
package Tb

object x1_2 {
    @JvmStatic fun a(vararg args: Any?) {}

    @JvmStatic fun b(vararg args: Any?) {}

    @JvmStatic fun f(vararg args: Any?) {}

    @JvmStatic fun g(vararg args: Any?) {}
}
