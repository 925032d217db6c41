// Stand-in for an obfuscated Stripe form callback (kind, the form interactor, the interaction
// state): marks the form as interacted with.
package n9

import androidx.compose.runtime.MutableState

class o_2(private val kind: Int, private val interactor: Any?, private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
