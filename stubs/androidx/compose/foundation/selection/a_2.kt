// Stand-in for the obfuscated composed factory of Modifier.selectable (selected, enabled, role,
// onClick, kind): it gives the served selectable modifier.
package androidx.compose.foundation.selection

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

class a_2(
    @JvmField val selected: Boolean,
    @JvmField val enabled: Boolean,
    val role: Role?,
    @JvmField val onClick: Function0<Unit>,
    @JvmField val kind: Int,
) : Function3<Modifier, Any?, Int, Modifier> {
    override fun invoke(modifier: Modifier, composer: Any?, changed: Int): Modifier =
        Modifier.selectable(selected = selected, enabled = enabled, role = role, onClick = onClick)
}
