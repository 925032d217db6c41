// Stand-in for the obfuscated Modifier.pointerInput(key, block): the modifier is returned as is
// (no pointer input is installed).
package D0

import androidx.compose.ui.Modifier

object G_2 {
    @JvmStatic fun a(modifier: Modifier, key: Any?, block: Any?): Modifier = modifier
}
