// Stands in for the pointer-input scope gesture handlers await events in (Compose's
// AwaitPointerEventScope): withContext(pass) awaits the next pointer event of that pass.
package app.store

interface CoroutineScopeHolder {
    suspend fun withContext(pass: DispatcherHolder): StoreEvent
}
