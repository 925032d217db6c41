// Names a coroutine scope as the lowered launches take it.
package app.scope

typealias Scope = kotlinx.coroutines.CoroutineScope
