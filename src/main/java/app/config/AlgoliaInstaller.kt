/*
 * Configuration callback whose action is picked by kind: kind 0 assigns a new Dc.b_2 to the
 * argument's a field, and any other kind writes a fixed agent string.
 */
package app.config

import Bc.Y_2

import kotlin.jvm.functions.Function1

class AlgoliaInstaller(private val kind: Int) : Function1<Any?, Unit> {

    companion object {
        @JvmField
        val CLIENT_INSTALLER = AlgoliaInstaller(kind = 0)
        @JvmField
        val USER_AGENT_SETTER = AlgoliaInstaller(kind = 1)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(args: Any?) {
        // The cast throws ClassCastException if the argument type does not match the kind.
        when (kind) {
            0 -> (args as Cc.b_2).a = Dc.b_2(L3.b_2.c)
            else -> (args as Y_2).a = "Algolia for Kotlin (1.9.2)"
        }
    }

}
