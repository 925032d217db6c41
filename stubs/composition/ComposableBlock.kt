// Stands in for a lowered composable lambda with one argument: invoked with the argument, the
// composer and the $changed flags.
package composition

import androidx.compose.runtime.Composer

fun interface ComposableBlock {
    operator fun invoke(argument: Any?, composer: Composer?, changed: Int): Any?
}
