// Stands in for Ktor's renamed Attributes: a = computeIfAbsent, e = put.
package Nc

import java.util.concurrent.ConcurrentHashMap

class k_2 {
    private val map = ConcurrentHashMap<Any, Any>()

    fun a(key: Any, block: () -> Any): Any = map.getOrPut(key, block)

    fun e(key: Any, value: Any) {
        map[key] = value
    }
}
