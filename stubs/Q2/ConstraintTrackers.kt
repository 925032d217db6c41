// Stand-ins for obfuscated WorkManager constraint trackers: c_2 a controller (a its tracker), the
// tracker (c its lock, e its listeners, f stops tracking), a_2 a listener.
package Q2

interface a_2

abstract class Tracker {
    @JvmField val c = Any()
    @JvmField val e = LinkedHashSet<Any?>()

    abstract fun f()
}

class c_2(@JvmField val a: Tracker)
