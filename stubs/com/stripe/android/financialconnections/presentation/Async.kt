// Stands in for Financial Connections' load state of a pane's payload (newer releases than the
// served 20.32.0 have it here): not started, loading, loaded or failed. The value is read with
// invoke() or, in the minified form the callers use, a().
package com.stripe.android.financialconnections.presentation

sealed class Async<out T>(private val data: T?) {
    operator fun invoke(): T? = data

    fun a(): T? = data

    fun valueOrNull(): T? = data

    object Uninitialized : Async<Nothing>(null)

    class Loading<out T>(data: T? = null) : Async<T>(data)

    class Success<out T>(val result: T) : Async<T>(result) {
        /** The loaded value, in the minified form. */
        val b: T get() = result
    }

    class Fail<out T>(val error: Throwable, data: T? = null) : Async<T>(data) {
        /** The error, in the minified form. */
        val b: Throwable get() = error
    }
}
