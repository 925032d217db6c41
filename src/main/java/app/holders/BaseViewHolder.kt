package app.holders

import app.jalrivik.LocationHolder

/** Holds the app's dependency graph: builds it with [supplier] on the first [get], then hands out the same one. */
class BaseViewHolder(private val supplier: LocationHolder) {
    @Volatile private var component: Any? = null

    fun get(): Any {
        component?.let { return it }
        synchronized(this) {
            return component ?: supplier.get().also { component = it }
        }
    }
}
