// Stands in for a renamed store of named long values that can be reset.
package app.store

interface ValueStore {
    fun setValue(key: String?, value: Long)
    fun reset()
}
