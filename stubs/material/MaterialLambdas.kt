// Stands in for renamed Material pieces the lowered tree reaches: the swipe threshold distance
// (handed on to the positional threshold in androidx.compose.material.a_2) and a predicate lambda
// over a component's pending items, whose test is the library's and not known here: a plain
// stand-in that keeps every item.
package material

import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Lambda

object MaterialDefaults {
    val thresholdDistance: Dp = androidx.compose.material.a_2.a
}

class MaterialLambda(arity: Int, val kind: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = false
}
