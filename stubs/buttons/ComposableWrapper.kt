// Stands in for a renamed lazy-list item content wrapping another content lambda (kind tells the
// call site): it renders the wrapped content.
package buttons

import androidx.compose.runtime.Composer

class ComposableWrapper(@JvmField val content: Any?, @JvmField val kind: Int) : (Any?, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        (content as? (Composer, Int) -> Any?)?.invoke(composer, 0)
    }
}
