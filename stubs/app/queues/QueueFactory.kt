// Stands in for a renamed Gson collection constructor: kind 16 an ArrayDeque, kind 17 a
// LinkedHashMap (maps whose keys are not strings).
package app.queues

import app.reflect.InstanceFactory
import java.util.ArrayDeque

class QueueFactory(private val kind: Int) : InstanceFactory {
    override fun createMap(): Any = if (kind == 16) ArrayDeque<Any?>() else LinkedHashMap<Any?, Any?>()
}
