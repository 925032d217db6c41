// Stand-in for obfuscated Compose layout helpers: q runs a skippable modifier update then opens
// the content group (key); s closes four groups, each a node when its flag is set; g joins three
// strings.
package f7

import androidx.compose.runtime.Composer

object k_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun q(flags: Int, update: Any, updater: Any, composer: Any, key: Int) {
        (update as Function3<Any?, Any?, Int, Any?>)(updater, composer, flags)
        (composer as Composer).startReplaceableGroup(key)
    }

    @JvmStatic
    fun s(composer: Any, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
        val c = composer as Composer
        for (isNode in booleanArrayOf(first, second, third, fourth)) if (isNode) c.endNode() else c.endReplaceableGroup()
    }

    @JvmStatic fun g(first: Any?, separator: Any?, last: Any?): String = "$first$separator$last"
}
