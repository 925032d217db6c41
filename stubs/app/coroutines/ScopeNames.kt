// Names the launch helper (wd.ScopeLauncher) and a scope made from a dispatcher as the lowered
// lambdas call them.
package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

typealias ScopeLauncher = wd.ScopeLauncher

object Scopes {
    @JvmStatic
    fun create(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}
