/*
 * Wraps an ActionDispatcher as a FunctionAdapter whose delegate is that dispatcher, so two
 * wrappers are equal and hash alike exactly when their dispatchers are equal.
 */
package app.launcher.bankaccount

import app.client.ActionDispatcher
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionWrapper(val function: ActionDispatcher) : FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if (other !is FunctionWrapper) return false
        if (other !is FunctionAdapter) return false
        return function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
