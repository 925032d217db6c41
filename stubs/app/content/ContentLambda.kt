// Stands in for Material's scaffold bottom-bar wrapper (a lowered composable lambda): it would
// provide the FAB placement to the bar (a Material-internal local), here it composes the bar.
package app.content

import androidx.compose.runtime.Composer

class ContentLambda(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    val fabPlacement: Any?,
    private val content: Function2<Composer, Int, Unit>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = content(composer, 0)
}
