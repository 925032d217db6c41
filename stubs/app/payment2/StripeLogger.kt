// Stands in for the 3DS SDK's renamed logger choice: handed on to Stripe's served core Logger
// (verbose logs to Logcat, silent logs nothing).
package app.payment2

import com.stripe.android.core.Logger

object StripeLogger {
    @JvmField val verbose: Logger = Logger.real()
    @JvmField val silent: Logger = Logger.noop()
}
