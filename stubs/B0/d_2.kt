// Stand-in for the obfuscated Compose KeyInputModifierNode: R handles a key event, o a pre-key
// event; each says whether it consumed it.
package B0

import android.view.KeyEvent

interface d_2 {
    fun R(event: KeyEvent): Boolean

    fun o(event: KeyEvent): Boolean
}
