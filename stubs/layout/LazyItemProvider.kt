// Stands in for Compose foundation's lazy layout item provider in its lowered form: item count,
// keys, content types, the index of a key and the item composable with its composer and flags.
package layout

import androidx.compose.runtime.Composer

interface LazyItemProvider {
    fun getCount(): Int

    fun getKey(index: Int): Any

    fun getContentType(index: Int): Any?

    fun indexOf(key: Any?): Int

    fun Item(index: Int, key: Any?, composer: Composer, changed: Int)
}
