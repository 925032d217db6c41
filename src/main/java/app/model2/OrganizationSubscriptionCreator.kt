/*
 * Rebuilds an OrganizationSubscription by reading its four values in the order that writeToParcel
 * writes them.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable

class OrganizationSubscriptionCreator : Parcelable.Creator<OrganizationSubscription> {
    override fun createFromParcel(parcel: Parcel): OrganizationSubscription {
        val productId = parcel.readString() ?: ""
        val productTitle = parcel.readString() ?: ""
        // A null members array becomes an empty list.
        val members = parcel.createStringArray()?.toList() ?: emptyList()
        // Any nonzero byte reads as true.
        val forSale = parcel.readByte() != 0.toByte()
        return OrganizationSubscription(productId, productTitle, members, forSale)
    }

    override fun newArray(size: Int): Array<OrganizationSubscription?> {
        return arrayOfNulls(size)
    }
}
