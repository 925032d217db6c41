// Stand-in for an obfuscated kotlinx.coroutines CoroutineScope whose a() is its coroutineContext.
package wd

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

interface M_2 : CoroutineScope {
    fun a(): CoroutineContext = coroutineContext

    companion object {
        /** Wraps a kotlinx scope or a context as an M_2. */
        @JvmStatic
        fun of(context: CoroutineContext): M_2 = object : M_2 {
            override val coroutineContext: CoroutineContext = context
        }
    }
}
