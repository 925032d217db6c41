// Stands in for a renamed lazy-list item content showing a text (kind tells the call site): a
// renderer stand-in that draws nothing.
package texts

import androidx.compose.runtime.Composer

class FirebaseCallback(@JvmField val text: String, @JvmField val kind: Int) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {}
}
