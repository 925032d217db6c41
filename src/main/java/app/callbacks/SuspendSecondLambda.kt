/*
 * Runs execute on the deferred work held by the owner's callback.
 */
package app.callbacks

suspend fun SuspendSecondLambda(owner: CallbackOwner) {
  owner.callback.deferredWork.execute()
}
