// Stand-in for the obfuscated Compose animateContentSize modifier (a).
package androidx.compose.animation

import androidx.compose.ui.Modifier

object b_2 {
    @JvmStatic fun a(modifier: Modifier): Modifier = modifier.animateContentSize()
}
