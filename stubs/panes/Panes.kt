// Stand-ins for the Financial Connections sheet's pane arguments and state (with the body a pane
// shows: heading and bullets, and its actions), and its default state.
package panes

class PaneArgs(@JvmField val pane: Any?, @JvmField val active: Any?)

class PaneState(
    @JvmField val pane: Any?,
    @JvmField val active: Any?,
    flags: Int = 0,
    @JvmField val body: PaneBody = PaneBody(),
    @JvmField val actions: Any? = null,
)

class PaneBody(@JvmField val heading: Any? = null, @JvmField val bulletList: BulletList = BulletList())

class BulletList(@JvmField val items: List<Any?> = emptyList())

object PaneDefaults {
    @JvmField val initial: Any? = null
}
