// Stands in for the renamed Compose saver scope (the served SaverScope) as a list saver's save step takes it.
package app.saveable

typealias SaveScope = androidx.compose.runtime.saveable.SaverScope
