/*
 * Serializable holder for a customer's optional email and country, encoded under a fixed serial
 * name.
 */
package app.popup.payload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.stripe.android.link.serialization.PopupPayload.CustomerInfo")
internal data class CustomerInfo(
    val email: String?,
    val country: String?
)
