// Stand-in for the obfuscated Compose onPlaced modifier (d).
package androidx.compose.ui.layout

import androidx.compose.ui.Modifier

object a_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun d(modifier: Modifier, onPlaced: Function1<*, *>): Modifier =
        modifier.onPlaced { (onPlaced as (Any?) -> Any?)(it) }

    /** layout(measure) as a plain stand-in: the measure block is not run, the modifier comes back unchanged. */
    @JvmStatic fun b(modifier: Modifier, measure: Any): Modifier = modifier
}
