/*
 * Runs a CursorBlinkBlock for the given cursor animation state through ScopeBuilders.withScope and
 * finishes with Unit. Branch 0 of the label state machine starts the block and returns the suspend
 * marker if the block suspends. Branch 1 resumes afterwards and rethrows any failure. invoke
 * builds a fresh copy through create, so each call has its own label.
 */
@file:Suppress("EXPOSED_SUPER_CLASS", "INVISIBLE_REFERENCE")
package app.payments.lambdas

import coroutines.ScopeBuilders
import coroutines.TaskScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import textinput.CursorAnimationState
import textinput.CursorBlinkBlock

class RefreshSuspendLambda(
  val owner: CursorAnimationState,
  completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<TaskScope, Continuation<Unit>, Any?> {
  var label = 0

  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
      RefreshSuspendLambda(owner, completion as Continuation<Any?>)

  override fun invoke(coroutineScope: TaskScope, continuation: Continuation<Unit>): Any? =
      (create(coroutineScope, continuation) as RefreshSuspendLambda).invokeSuspend(Result.success(Unit))

  override fun invokeSuspend(result: Result<Any?>): Any? {
      val singletons = COROUTINE_SUSPENDED
      when (label) {
          0 -> {
              result.getOrThrow()
              // Set before the call so that a resume after suspension enters branch 1 rather than
              // starting the block again.
              label = 1
              val outcome = ScopeBuilders.withScope(CursorBlinkBlock(owner, null), this)
              if (outcome == singletons) return singletons
          }
          1 -> result.getOrThrow()
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
      return Unit
  }
}
