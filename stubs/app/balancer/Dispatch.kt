// Stand-ins for obfuscated event-dispatch internals: C0_2 a dispatcher (z released, u its pending
// action, r dispatches an event), F1_2 a queued event (b the event, c.c its dispatcher), M1_2 a
// task whose k runs it, a1_2 the form interactor whose k is its state flow.
package app.balancer

abstract class C0_2 {
    @JvmField var z: Boolean = false
    @JvmField var u: Action = Action {}

    abstract fun r(event: Any?)

    fun interface Action {
        fun a()
    }
}

class F1_2(@JvmField val b: Any?, @JvmField val c: Target) {
    class Target(@JvmField val c: Any?)
}

abstract class M1_2 {
    abstract fun k()
}

open class a1_2(@JvmField val k: Any?)
