/*
 * Runs as a two-argument suspend lambda that watches a snapshot of stateSource and hands each
 * emitted value to an InputSessionCollector built from owner, dataSource, collector and scope.
 * invokeSuspend is a state machine on label: branch 0 starts the collection, and branch 1 is where
 * it resumes after suspending. The owner's input session is ended when collection completes or
 * throws, but the suspended return skips that step. invoke builds a fresh copy through create, so
 * each call runs with its own label.
 */
@file:Suppress("EXPOSED_SUPER_CLASS", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")
package app.payments.lambdas

import coroutines.TaskScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import app.compose.widgets.ValueSupplier
import runtime.SnapshotFlows
import runtime.WritableState
import selection.TextFieldSelectionManager
import textfield.ImeOptions
import textfield.TextInputService

class CleanupSuspendLambda(
  val owner: CoreTextFieldState, 
  val stateSource: WritableState, 
  val dataSource: TextInputService, 
  val collector: TextFieldSelectionManager, 
  val scope: ImeOptions, 
  completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<TaskScope, Continuation<Unit>, Any?> {
  /**
   * Resume point for invokeSuspend: 0 starts the collection, 1 resumes after it suspended, and any
   * other value throws.
   */
  var label = 0

  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
      CleanupSuspendLambda(owner, stateSource, dataSource, collector, scope,
      completion as Continuation<Any?>)

  override fun invoke(coroutineScope: TaskScope, continuation: Continuation<Unit>): Any? =
      (create(coroutineScope, continuation) as CleanupSuspendLambda).invokeSuspend(Result.success(Unit))

  // Ends the input session once collection finishes or fails, but not while suspended.
  override fun invokeSuspend(result: Result<Any?>): Any? {
      val singletons = COROUTINE_SUSPENDED
      when (label) {
          0 -> {
              result.getOrThrow()
              try {
                  val flow = SnapshotFlows.snapshotFlow(ValueSupplier(stateSource, 3))
                  val sessionCollector = InputSessionCollector(owner, dataSource, collector, scope, 0)
                  // Set before collecting so that a resume after suspension enters branch 1
                  // instead of starting a second collection.
                  label = 1
                  // Returning the suspend marker here leaves the session open; it is ended only
                  // when branch 1 finishes or fails.
                  if (flow.collect(sessionCollector, this) == singletons) return singletons
              } catch (e: Throwable) {
                  CoreTextFieldSupport.endInputSession(owner)
                  throw e
              }
          }
          1 -> try {
              result.getOrThrow()
          } catch (e: Throwable) {
              CoreTextFieldSupport.endInputSession(owner)
              throw e
          }
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
      CoreTextFieldSupport.endInputSession(owner)
      return Unit
  }
}
