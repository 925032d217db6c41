// Stand-in for the renamed Material surface composables: SectionCard is a renderer stand-in that
// draws nothing.
package R

object ComposeSurface {
    @JvmStatic
    fun SectionCard(section: Any?, onClick: Function0<*>, modifier: Any?, enabled: Boolean, interactions: Any?, colors: Any?, composer: Any?, changed: Int) {}
}
