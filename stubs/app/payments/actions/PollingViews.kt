// Stands in for the polling activity's view-model holder (its field d, private to the library):
// a lazily made polling controller per activity.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.payments.actions

import com.stripe.android.paymentsheet.paymentdatacollection.polling.PollingActivity
import java.util.WeakHashMap
import polling.PollingController

private val controllers = WeakHashMap<PollingActivity, Lazy<PollingController>>()

internal val PollingActivity.d: Lazy<PollingController>
    get() = synchronized(controllers) { controllers.getOrPut(this) { lazy { PollingController() } } }
