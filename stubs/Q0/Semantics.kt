// Stand-ins for obfuscated Compose semantics helpers: s sets a node's content description (e) and
// role (f, by its value: 0 button ... 5 image, 6 drop-down list); q_2 holds semantics keys in the order of the library's list (b state
// description, i disabled, D error), each a Key whose a sets it; h sets a key on a receiver.
package Q0

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

object s {
    @JvmStatic fun e(receiver: SemanticsPropertyReceiver, description: String) {
        receiver.contentDescription = description
    }

    @JvmStatic fun f(receiver: SemanticsPropertyReceiver, role: Int) {
        receiver.role = when (role) {
            0 -> Role.Button
            1 -> Role.Checkbox
            2 -> Role.Switch
            3 -> Role.RadioButton
            4 -> Role.Tab
            5 -> Role.Image
            else -> Role.DropdownList
        }
    }
}

class Key<T>(@JvmField val key: SemanticsPropertyKey<T>) {
    fun a(receiver: SemanticsPropertyReceiver, value: T) = receiver.set(key, value)
}

object q_2 {
    @JvmField val b = Key(SemanticsProperties.StateDescription)
    @JvmField val i = Key(SemanticsProperties.Disabled)
    @JvmField val D = Key(SemanticsProperties.Error)
}

fun <T> SemanticsPropertyReceiver.h(key: Key<T>, value: T) = key.a(this, value)
