// Stand-in for an obfuscated Compose semantics helper: a marks test tags as resource ids.
@file:OptIn(ExperimentalComposeUiApi::class)

package Q0

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

object t_2 {
    @JvmStatic fun a(receiver: SemanticsPropertyReceiver) {
        receiver.testTagsAsResourceId = true
    }
}
