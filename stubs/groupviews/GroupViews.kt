// Stand-in for renamed card-scan entry group and record composables: renderer stand-ins that draw nothing.
package groupviews

object GroupViews {
    @JvmStatic fun groupView(vararg args: Any?) {}
    @JvmStatic fun recordView(vararg args: Any?) {}
}
