// Stand-in for obfuscated Compose gesture helpers: c waits for the first pointer that is down.
package C

import D0.K_2
import D0.k_2
import D0.w_2

object j1_2 {
    /** mask is the default-argument mask of the call. */
    @JvmStatic
    suspend fun c(scope: K_2, mask: Int): w_2 {
        while (true) {
            scope.a(k_2.Main).a.firstOrNull { it.d }?.let { return it }
        }
    }
}
