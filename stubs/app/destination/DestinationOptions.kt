// Stands in for the arguments the payment sheet's address form turns its specs into fields with:
// the context, initial values, merchant name, endpoint, places availability and platform.
package app.destination

import app.endpoint.DestinationEndpoint
import app.model.Platform
import app.paymentsheet.DayAdapter
import app.tagged.TaggedContext

class DestinationOptions(
    @JvmField val context: TaggedContext,
    @JvmField val createParams: Any?,
    @JvmField val initialValues: Map<*, *>?,
    @JvmField val shippingValues: Map<*, *>?,
    @JvmField val saveForFutureUse: Any?,
    @JvmField val merchantName: String?,
    @JvmField val endpoint: DestinationEndpoint,
    @JvmField val placesAvailability: DayAdapter,
    @JvmField val requiresMandate: Boolean,
    @JvmField val platform: Platform,
)
