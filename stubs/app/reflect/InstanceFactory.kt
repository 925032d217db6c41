// Stands in for a renamed factory of a library's backing map.
package app.reflect

interface InstanceFactory {
    fun createMap(): Any
}
