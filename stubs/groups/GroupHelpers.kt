// Stands in for renamed Compose layout group helpers (as f7.k_2 gives them): the skippable
// modifier update with the content group opened after it, and the closing of a layout's groups.
package groups

object GroupHelpers {
    @JvmStatic
    fun materialize(flags: Int, update: Any, updater: Any, composer: Any, key: Int) = f7.k_2.q(flags, update, updater, composer, key)

    @JvmStatic
    fun closeGroups(composer: Any, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) =
        f7.k_2.s(composer, first, second, third, fourth)
}
