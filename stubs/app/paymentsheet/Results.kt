// Hands the payment sheet result on to the served PaymentSheetResult and the places check to the
// served DefaultIsPlacesAvailable; stands in for the payment-options result (internal in the
// served library): the activity result code it is set with.
package app.paymentsheet

import android.app.Activity
import android.os.Parcel
import android.os.Parcelable
import com.stripe.android.model.PaymentMethod

typealias PaymentResult = com.stripe.android.paymentsheet.PaymentSheetResult

/** The places-availability check the address form's destination options take. */
typealias DayAdapter = com.stripe.android.uicore.elements.DefaultIsPlacesAvailable

/** The payment-options sheet's result: succeeded with a selection, or canceled. */
sealed class PaymentOptionResult(val resultCode: Int) : Parcelable {
    abstract val paymentMethods: List<PaymentMethod>?

    class Succeeded(val selection: Parcelable, override val paymentMethods: List<PaymentMethod>? = null) :
        PaymentOptionResult(Activity.RESULT_OK) {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(selection, flags)
            dest.writeTypedList(paymentMethods)
        }
    }

    class Canceled(val mostRecentError: Throwable?, override val paymentMethods: List<PaymentMethod>? = null) :
        PaymentOptionResult(Activity.RESULT_CANCELED) {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeSerializable(mostRecentError)
            dest.writeTypedList(paymentMethods)
        }
    }

    override fun describeContents(): Int = 0
}
