// Stand-in for obfuscated Compose helpers: S is isSystemInDarkTheme; l runs block for each gesture while the caller is active.
package K2

import D0.K_2
import D0.M_2
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

object B_2 {
    /** Whether the system is in dark theme (the served isSystemInDarkTheme). */
    @androidx.compose.runtime.Composable
    @JvmStatic
    fun S(): Boolean = androidx.compose.foundation.isSystemInDarkTheme()

    @JvmStatic
    suspend fun l(scope: M_2, block: suspend K_2.() -> Unit) {
        while (currentCoroutineContext().isActive) {
            scope.eventScope.block()
        }
    }
}
