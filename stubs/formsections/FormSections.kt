// Stand-in for renamed card-scan form section composables: renderer stand-ins that draw nothing.
package formsections

object FormSections {
    @JvmStatic fun formSection(vararg args: Any?) {}
    @JvmStatic fun stateSection(vararg args: Any?) {}
}
