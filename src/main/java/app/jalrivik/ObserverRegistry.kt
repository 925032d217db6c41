/*
 * Keeps one shared map from each observed type to its listeners, and passes values to them
 * synchronously in the order they registered.
 */
package app.jalrivik

object ObserverRegistry {

    val observers = mutableMapOf<ObservedType, MutableList<ResultListener>>()

    /**
     * Registering the same listener twice adds it twice, so it gets each notification twice.
     */
    fun register(observer: ResultListener, type: ObservedType) {
        if (!observers.containsKey(type)) {
            observers[type] = mutableListOf()
        }
        observers[type]!!.add(observer)
    }

    fun unregister(observer: ResultListener, type: ObservedType) {
        observers[type]?.remove(observer)
    }

    fun unregisterAll(observer: ResultListener) {
        observers.values.forEach { it.remove(observer) }
    }

    fun notifyObservers(type: ObservedType, value: Map<String, Any?>?) {
        observers[type]?.forEach { observer ->
            observer.onResult(type, value)
        }
    }
}
