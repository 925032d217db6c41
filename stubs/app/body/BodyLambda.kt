// Stands in for Material's scaffold body content (a lowered composable lambda): the body gets the
// padding the bars take - the top bar's height (or the top inset without one), the bottom bar's
// height (or the bottom inset without one) and the side insets - and composes with it.
package app.body

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.LayoutDirection
import app.layout.Insets
import androidx.compose.runtime.internal.ComposableLambda

class BodyLambda(
    private val insets: Insets,
    private val scope: SubcomposeMeasureScope,
    private val topBar: List<Placeable>,
    private val bottomBar: List<Placeable>,
    private val bottomBarHeight: Int?,
    private val content: ComposableLambda,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val ltr = scope.layoutDirection == LayoutDirection.Ltr
        val left = insets.left(scope, scope.layoutDirection)
        val right = insets.right(scope, scope.layoutDirection)
        val padding = with(scope) {
            PaddingValues(
                start = (if (ltr) left else right).toDp(),
                top = (if (topBar.isEmpty()) insets.top(scope) else topBar.maxOf { it.height }).toDp(),
                end = (if (ltr) right else left).toDp(),
                bottom = (if (bottomBar.isEmpty() || bottomBarHeight == null) insets.bottom(scope) else bottomBarHeight).toDp(),
            )
        }
        content(padding, composer, 0)
    }
}
