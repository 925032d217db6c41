// Stand-in for the obfuscated Compose lazy layout item provider: a = index of a key, b = item
// count, c = key of an index, e = draws an item (lowered composable form).
package H

import androidx.compose.runtime.Composer

interface P_2 {
    fun a(key: Any?): Int
    fun b(): Int
    fun c(index: Int): Any?
    fun e(index: Int, key: Any?, composer: Composer?, changed: Int)
}
