// Stand-in for an obfuscated base class merged into this package: the 3-D Secure SDK logger
// (u = error with a throwable, x = the initial-challenge-request info line), with the static
// composables a, b (a lazy list), c, d, f, h and i as renderer stand-ins that draw nothing, H a remembered state; j awaits the first
// secondary-button (right-click) press in a pointer-input scope, as a suspend call and in its
// compiled form (scope, continuation) whose frame is app.compose.StateContinuation.
package android.support.v4.media.session

import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToDown
import androidx.compose.ui.input.pointer.isSecondaryPressed
import app.compose.StateContinuation
import app.store.CoroutineScopeHolder
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

abstract class a_2 {
    abstract fun u(message: String, throwable: Throwable?)

    abstract fun x()

    companion object {
        @JvmStatic fun a(vararg args: Any?) {}
        @JvmStatic fun b(vararg args: Any?) {}
        @JvmStatic fun c(vararg args: Any?) {}
        @JvmStatic fun d(vararg args: Any?) {}
        @JvmStatic fun f(vararg args: Any?) {}
        @JvmStatic fun h(vararg args: Any?) {}
        @JvmStatic fun i(vararg args: Any?) {}

        /** H = a remembered state holding [initial] (remembered in the caller's group). */
        @JvmStatic fun H(initial: Any?, composer: androidx.compose.runtime.Composer, changed: Int): androidx.compose.runtime.MutableState<Any?> {
            @Suppress("UNCHECKED_CAST")
            (composer.rememberedValue() as? androidx.compose.runtime.MutableState<Any?>)?.let { return it }
            return androidx.compose.runtime.mutableStateOf(initial).also { composer.updateRememberedValue(it) }
        }

        /** The first change of the first event in which the secondary button went down. */
        private suspend fun CoroutineScopeHolder.awaitSecondaryDown(): PointerInputChange {
            while (true) {
                val event = withContext(PointerEventPass.Main)
                if (event.buttons.isSecondaryPressed && event.changes.all { it.changedToDown() }) return event.changes[0]
            }
        }

        /** The first change of the first secondary-button press (the suspend form of j). */
        @JvmStatic
        @JvmName("awaitFirstRightClickDown")
        suspend fun j(scope: CoroutineScopeHolder): PointerInputChange = scope.awaitSecondaryDown()

        /**
         * Called fresh (sign bit of the frame's resultState clear) it starts the wait; called again
         * by the resumed frame it returns the stored result.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun j(scope: CoroutineScopeHolder?, completion: Continuation<Any?>): Any? {
            val frame = if (completion is StateContinuation && completion.resultState and Int.MIN_VALUE != 0) {
                completion.resultState -= Int.MIN_VALUE
                completion
            } else {
                StateContinuation(completion)
            }
            if (frame.resultState == 1) return (frame.result as Result<Any?>).getOrThrow()
            frame.scope = scope
            frame.resultState = 1
            val wait: suspend CoroutineScopeHolder.() -> Any? = { awaitSecondaryDown() }
            val value = wait.startCoroutineUninterceptedOrReturn(scope!!, frame)
            return if (value === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else value
        }
    }
}
