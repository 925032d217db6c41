// Stands in for a renamed Gson collection constructor: kind 16 a LinkedHashSet, kind 17 a TreeMap.
package app.sets

import app.reflect.InstanceFactory
import java.util.TreeMap

class SetFactory(private val kind: Int) : InstanceFactory {
    override fun createMap(): Any = if (kind == 16) LinkedHashSet<Any?>() else TreeMap<Any?, Any?>()
}
