// Stands in for the renamed Compose ComposableLambda: the served type, and its lowered creation from
// a group key, the body and whether the lambda is tracked.
package app.persistentmap

import androidx.compose.runtime.internal.composableLambdaInstance

typealias ComposableLambda = androidx.compose.runtime.internal.ComposableLambda

fun ComposableLambda(key: Int, block: Any, tracked: Boolean): ComposableLambda = composableLambdaInstance(key, tracked, block)
