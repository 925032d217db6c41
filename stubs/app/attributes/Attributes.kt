// Stand-ins for renamed gRPC call attributes: an immutable bag of values by key (keys compare by
// identity) and the key, named for display.
package app.attributes

import java.util.IdentityHashMap

class AttributeBag(values: Map<*, *>) {
    @JvmField val values: Map<*, *> = IdentityHashMap(values)

    override fun toString(): String = values.toString()
}

class AttributeKey(private val name: String) {
    override fun toString(): String = name
}
