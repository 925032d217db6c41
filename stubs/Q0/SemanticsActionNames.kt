// Stands in for Compose's renamed semantics actions: the click action (i_2: b) and the page actions (i_2: w page up, x page
// left, y page down, z page right) and the served AccessibilityAction (a_2).
package Q0

import androidx.compose.ui.semantics.SemanticsActions

typealias a_2<T> = androidx.compose.ui.semantics.AccessibilityAction<T>

object i_2 {
    @JvmField val b = SemanticsActions.OnClick
    @JvmField val w = SemanticsActions.PageUp
    @JvmField val x = SemanticsActions.PageLeft
    @JvmField val y = SemanticsActions.PageDown
    @JvmField val z = SemanticsActions.PageRight
}
