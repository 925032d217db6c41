// Stands in for a renamed Gson collection constructor: kind 16 an ArrayList, kind 17 Gson's
// insertion-ordered map for string keys.
package app.lists

import app.reflect.InstanceFactory
import com.google.gson.internal.LinkedTreeMap

class ListFactory(private val kind: Int) : InstanceFactory {
    override fun createMap(): Any = if (kind == 16) ArrayList<Any?>() else LinkedTreeMap<Any?, Any?>()
}
