// Stand-in for a renamed icon button's content lambda: a renderer stand-in that draws nothing.
package rowicons

object RowIcons {
    @JvmField val content: Function2<Any?, Any?, Unit> = { _, _ -> }
}
