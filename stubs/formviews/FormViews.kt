// Stand-in for renamed card-scan form composables: renderer stand-ins that draw nothing.
package formviews

object FormViews {
    @JvmStatic fun formView(vararg args: Any?) {}
}
