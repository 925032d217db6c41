// Stands in for a renamed parcelable of the payment sheet's arguments (internal in the served
// library): the payment option the sheet starts with. Only its parcelable form is used.
package app.payment2

import android.os.Parcel
import android.os.Parcelable

class PaymentOption : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = Unit

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentOption> {
            override fun createFromParcel(source: Parcel) = PaymentOption()
            override fun newArray(size: Int) = arrayOfNulls<PaymentOption>(size)
        }
    }
}
