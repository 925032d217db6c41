// Stand-in for the obfuscated holder of the not-started load state: b = Async.Uninitialized.
package ha

import com.stripe.android.financialconnections.presentation.Async

object d_2 {
    @JvmField val b: Async<Nothing> = Async.Uninitialized
}
