// Stands in for a renamed Gson collection constructor: kind 16 a TreeSet, kind 17 a ConcurrentHashMap.
package app.sorted

import app.reflect.InstanceFactory
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap

class SortedFactory(private val kind: Int) : InstanceFactory {
    override fun createMap(): Any = if (kind == 16) TreeSet<Any?>() else ConcurrentHashMap<Any, Any>()
}
