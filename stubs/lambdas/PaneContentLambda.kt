// Stands in for a renamed pane's animated content lambda (kind, pane, view model); a renderer that
// draws nothing.
package lambdas

class PaneContentLambda(@JvmField val kind: Int, @JvmField val pane: Any?, @JvmField val viewModel: Any?) :
    Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {}
}
