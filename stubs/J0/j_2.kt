// Stand-in for the obfuscated Compose UI node companion (ComposeUiNode.Companion): b = the node
// constructor, c = set modifier, d = set composition locals, e = set measure policy,
// f = set compound key hash (typed loosely: the served node type is internal).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(ExperimentalComposeUiApi::class)

package J0

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.ComposeUiNode

object j_2 {
    @JvmField val b: () -> Any = ComposeUiNode.Constructor
    @JvmField val c: Function2<Any?, Any?, Unit> = ComposeUiNode.SetModifier as Function2<Any?, Any?, Unit>
    @JvmField val d: Function2<Any?, Any?, Unit> = ComposeUiNode.SetResolvedCompositionLocals as Function2<Any?, Any?, Unit>
    @JvmField val e: Function2<Any?, Any?, Unit> = ComposeUiNode.SetMeasurePolicy as Function2<Any?, Any?, Unit>
    @JvmField val f: i_2 = ComposeUiNode.SetCompositeKeyHash as i_2
}
