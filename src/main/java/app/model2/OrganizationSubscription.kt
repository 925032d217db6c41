/*
 * An immutable subscription record, written to a parcel in the order productId, productTitle,
 * members, forSale, which OrganizationSubscriptionCreator reads back in the same order.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable

data class OrganizationSubscription (
    val productId: String,
    val productTitle: String?,
    val members: List<String>,
    val forSale: Boolean
) : Parcelable {
    companion object {
        @JvmField val CREATOR = OrganizationSubscriptionCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(productTitle)
        parcel.writeStringArray(members.toTypedArray())
        // forSale is stored as one byte, either 1 or 0.
        parcel.writeByte(if (forSale) 1.toByte() else 0.toByte())
    }
}
