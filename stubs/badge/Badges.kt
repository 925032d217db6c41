// Stands in for the payment sheet's payment-method badges (internal in the served library): a
// badge's state names the method type it stands for, and its action picks that type.
package badge

import app.badge.AnalyticsConfig
import app.badge.UnsetMarker

/** The state of the badge of payment method type [id]. */
class BadgeState(val id: String)

object BadgeAction {
    /** The action of badge [id]: its method type is picked. */
    @JvmStatic
    fun Pop(id: String): AnalyticsConfig = UnsetMarker(id)
}
