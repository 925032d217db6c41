// Stand-ins for obfuscated Compose popup pieces: u_2 the served PopupPositionProvider; e_2 the
// result of the popup's position effect, which has nothing to undo.
package i1

import androidx.compose.runtime.DisposableEffectResult

typealias u_2 = androidx.compose.ui.window.PopupPositionProvider

class e_2 : DisposableEffectResult {
    override fun dispose() {}
}
