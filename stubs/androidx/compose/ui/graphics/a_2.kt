// Stand-in for the obfuscated Compose graphicsLayer(block) modifier (a).
package androidx.compose.ui.graphics

import androidx.compose.ui.Modifier

object a_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun a(block: Function1<*, *>): Modifier = Modifier.graphicsLayer { (block as (Any?) -> Any?)(this) }
}
