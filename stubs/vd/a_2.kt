// Stand-in for the renamed atomic reference (atomicfu AtomicRef): a is the volatile value, b the
// static field updater over it.
package vd

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class a_2(@Volatile @JvmField var a: Any?) {
    companion object {
        @JvmField
        val b: AtomicReferenceFieldUpdater<a_2, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(a_2::class.java, Any::class.java, "a")
    }
}
