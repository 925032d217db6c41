// Stand-in for an obfuscated Compose size-changed callback (kind 1): each new size of the laid-out
// handle is written into the state, boxed (e1.j_2). The density is kept for converting it.
package Q

import Y.b0_2
import androidx.compose.ui.unit.Density

class T(@JvmField val density: Density, @JvmField val state: b0_2<Any?>, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(size: Any?) {
        state.value = if (size is Long) e1.j_2(size) else size
    }
}
