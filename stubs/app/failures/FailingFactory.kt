// Stands in for a renamed Gson object constructor that fails with its message (kind tells the
// call site).
package app.failures

import app.reflect.InstanceFactory
import com.google.gson.JsonIOException

class FailingFactory(private val message: String, @JvmField val kind: Int) : InstanceFactory {
    override fun createMap(): Any = throw JsonIOException(message)
}
