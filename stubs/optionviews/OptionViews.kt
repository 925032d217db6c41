// Stand-in for renamed card-scan option list composables: renderer stand-ins that draw nothing.
package optionviews

object OptionViews {
    @JvmStatic fun optionList(vararg args: Any?) {}
}
