// Stand-in for the obfuscated Compose onPreviewKeyEvent modifier (b).
package androidx.compose.ui.input.key

import androidx.compose.ui.Modifier

object a_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun b(modifier: Modifier, onKeyEvent: Any): Modifier =
        modifier.onPreviewKeyEvent { (onKeyEvent as (Any?) -> Boolean)(it) }
}
