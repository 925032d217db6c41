// Stand-in for obfuscated Compose focus modifiers: b = focusRequester, c = onFocusChanged.
package androidx.compose.ui.focus

import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic fun b(modifier: Modifier, requester: Any): Modifier = modifier.focusRequester(requester as FocusRequester)

    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun c(modifier: Modifier, onFocusChanged: Any): Modifier =
        modifier.onFocusChanged { (onFocusChanged as (Any?) -> Unit)(it) }
}
