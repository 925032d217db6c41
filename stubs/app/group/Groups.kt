// Stands in for the renamed Compose layout step that runs a node's modifier update and opens its
// content group (the served form is f7.k_2.q).
package app.group

object Groups {
    @JvmStatic
    fun startContent(flags: Int, update: Any, updater: Any, composer: Any, key: Int) = f7.k_2.q(flags, update, updater, composer, key)
}
