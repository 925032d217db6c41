// Stands in for two renamed parcelables of the payment sheet's arguments (internal in the served
// library): the "no selection" choice and the billing address settings, read back from a parcel
// by the app's merged parcel creator. Only what that creator needs: the parcelable form.
package app.payment

import android.os.Parcel
import android.os.Parcelable

/** No payment method chosen: carries nothing. */
object PaymentSelectionNone : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = Unit

    @JvmField
    val CREATOR = object : Parcelable.Creator<PaymentSelectionNone> {
        override fun createFromParcel(source: Parcel) = PaymentSelectionNone
        override fun newArray(size: Int) = arrayOfNulls<PaymentSelectionNone>(size)
    }
}

/** The billing address settings; written inline (no class name), read through [CREATOR]. */
class BillingAddress : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = Unit

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BillingAddress> {
            override fun createFromParcel(source: Parcel) = BillingAddress()
            override fun newArray(size: Int) = arrayOfNulls<BillingAddress>(size)
        }
    }
}
