// Stand-in for renamed Compose layout group helpers: materialize runs the skippable modifier
// update and opens the content group, endGroups closes four groups (as f7.k_2 q and s do).
package groups

object GroupOutlines {
    @JvmStatic
    fun materialize(flags: Int, update: Any, updater: Any, composer: Any, key: Int) = f7.k_2.q(flags, update, updater, composer, key)

    @JvmStatic
    fun endGroups(composer: Any, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) =
        f7.k_2.s(composer, first, second, third, fourth)
}
