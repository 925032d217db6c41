/*
 * Suspends while the owner's callback processes its pending work.
 */
package app.callbacks

suspend fun SuspendFirstLambda(owner: CallbackOwner) {
  owner.callback.pendingWork.process()
}
