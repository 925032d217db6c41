// Stand-ins for an obfuscated event clock: c_2 the clock, b_2 an event type, a_2 the clock that
// keeps each type's last uptime in a.
package q9

import java.util.concurrent.ConcurrentHashMap

interface c_2

interface b_2

class a_2 : c_2 {
    @JvmField val a: MutableMap<b_2, Long> = ConcurrentHashMap()
}
