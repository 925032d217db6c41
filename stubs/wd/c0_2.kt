// Stand-in for obfuscated kotlinx.coroutines Dispatchers: a = Default, c = IO.
package wd

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object c0_2 {
    @JvmField val a: CoroutineDispatcher = Dispatchers.Default
    @JvmField val c: CoroutineDispatcher = Dispatchers.IO
}
