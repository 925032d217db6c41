// Stands in for the renamed Compose content lambda of a slot (scope, composer, changed flags), as
// the lowered composables render it.
package app.composable

import androidx.compose.runtime.Composer

fun interface ComposableBlock : (Any?, Composer, Int) -> Unit {
    fun render(scope: Any?, composer: Composer, changed: Int) = invoke(scope, composer, changed)
}
