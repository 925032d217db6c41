/*
 * Serializable holder for a merchant's required business name and optional country, encoded under
 * a fixed serial name.
 */
package app.popup.payload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.stripe.android.link.serialization.PopupPayload.MerchantInfo")
internal data class MerchantInfo(
    val businessName: String,
    val country: String?
)
