// Stands in for the renamed Compose set view over a scatter set under app.sets (the served
// androidx.collection ScatterSet is its core).
package app.sets

import androidx.collection.ScatterSet

class SetWrapper<E>(@JvmField val core: ScatterSet<E>) : Set<E> by core.asSet()
