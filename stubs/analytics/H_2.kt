// Stand-in for the renamed atomic array (atomicfu AtomicArray): b is its array of atomic slots,
// all empty at first.
package analytics

import vd.a_2

class H_2(size: Int) {
    @JvmField val b: Array<a_2> = Array(size) { a_2(null) }
}
