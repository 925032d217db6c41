// Stand-in for the renamed request sequencer of the instant-search layer: b slots (c) that hold the
// running search jobs.
package A5

import analytics.H_2

class f_2(@JvmField val b: Int) {
    @JvmField val c: H_2 = H_2(b)
}
