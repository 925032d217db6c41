// Stand-ins for obfuscated Compose semantics pieces: k_2.a = Modifier.semantics (merge flag and
// the properties block), n_2 a semantics node (its modifier node a, merging flag b, layout node
// c, unmerged configuration d).
package Q0

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics

object k_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun a(modifier: Modifier, mergeDescendants: Boolean, properties: Function1<*, *>): Modifier =
        modifier.semantics(mergeDescendants, properties as SemanticsPropertyReceiver.() -> Unit)
}

class n_2(
    @JvmField val a: k0.n_2,
    @JvmField val b: Boolean,
    @JvmField val c: J0.I_2,
    @JvmField val d: SemanticsConfiguration,
)
