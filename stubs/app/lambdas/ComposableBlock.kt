// Names Compose runtime's lowered composable lambda (ComposableLambda) and its instance factory
// (key, block, tracked) as the scaffold measure lambda uses them.
package app.lambdas

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

typealias ComposableBlock = ComposableLambda

fun ComposableBlock(key: Int, block: Any, tracked: Boolean): ComposableLambda = composableLambdaInstance(key, tracked, block)
