// Stands in for an obfuscated merged class of lowered Financial Connections lazy-item contents
// (kind 4: a pane's image block with its image model and click callback): a renderer stand-in
// that draws nothing.
package app.lambdas

@Suppress("UNUSED_PARAMETER")
class ComposeBlockLambda(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) :
    Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {}
}
