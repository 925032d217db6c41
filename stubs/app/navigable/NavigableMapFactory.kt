// Stands in for a renamed Gson collection constructor of concurrent navigable maps.
package app.navigable

import app.reflect.InstanceFactory
import java.util.concurrent.ConcurrentSkipListMap

class NavigableMapFactory : InstanceFactory {
    override fun createMap(): Any = ConcurrentSkipListMap<Any, Any>()
}
