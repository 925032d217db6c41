// Stands in for the renamed Compose animated-content composable (transition, modifier, transition
// spec, content alignment, content key, content): a renderer stand-in that draws nothing.
package app.transitions

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.animation.StateTransition
import app.composable.ComposableBlock

object TransitionComposables {
    @JvmStatic
    fun animatedContent(
        transition: StateTransition,
        modifier: Modifier,
        transitionSpec: Function1<*, *>,
        contentAlignment: Alignment,
        contentKey: Function1<*, *>,
        content: ComposableBlock,
        composer: Composer,
        changed: Int,
    ) {}
}
