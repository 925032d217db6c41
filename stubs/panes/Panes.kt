// Stand-ins for the Financial Connections sheet's pane arguments and state, and its default state.
package panes

class PaneArgs(@JvmField val pane: Any?, @JvmField val active: Any?)

class PaneState(@JvmField val pane: Any?, @JvmField val active: Any?, flags: Int = 0)

object PaneDefaults {
    @JvmField val initial: Any? = null
}
