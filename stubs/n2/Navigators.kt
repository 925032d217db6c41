// Stand-ins for obfuscated Navigation-Compose pieces: i_2 is the served ComposeNavigator; q_2 the
// result of the lifecycle-owner effect, which has nothing to undo.
package n2

import androidx.compose.runtime.DisposableEffectResult

typealias i_2 = androidx.navigation.compose.ComposeNavigator

class q_2(@JvmField val kind: Int) : DisposableEffectResult {
    override fun dispose() {}
}
