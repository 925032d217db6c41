// Stands in for the payment library's parcelable result and detail records that the tree's
// shared creator (parcel.TaggedParcelCreator) rebuilds: each writes its fields in the order that
// creator reads them, and the three read inline through CREATOR carry their own creator.
package app.result

import android.os.Parcel
import android.os.Parcelable

/** Writes nothing beyond what [write] adds; no file descriptors. */
abstract class ParcelRecord : Parcelable {
    override fun describeContents(): Int = 0
}

private fun Parcel.writeNullableInt(value: Int?) {
    if (value == null) writeInt(0) else { writeInt(1); writeInt(value) }
}

data class PaymentDetails(
    val id: String?,
    val type: String?,
    val billingAddress: Parcelable?,
    val last4: String?,
    val brand: String?,
    val country: String?,
    val funding: String?,
    val expiryYear: Int?,
    val fingerprint: String?,
) : ParcelRecord() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id); dest.writeString(type); dest.writeParcelable(billingAddress, flags)
        dest.writeString(last4); dest.writeString(brand); dest.writeString(country)
        dest.writeString(funding); dest.writeNullableInt(expiryYear); dest.writeString(fingerprint)
    }
}

data class PaymentMethodInfo(
    val id: String?,
    val type: String?,
    val billingAddress: Parcelable?,
    val bankName: String?,
    val last4: String?,
    val routingNumber: String?,
    val accountType: String?,
) : ParcelRecord() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id); dest.writeString(type); dest.writeParcelable(billingAddress, flags)
        dest.writeString(bankName); dest.writeString(last4); dest.writeString(routingNumber)
        dest.writeString(accountType)
    }
}

data class CardInfo(
    val description: String?,
    val network: String?,
    val details: String?,
    val billingAddress: Parcelable?,
    val isDefault: Boolean,
    val cardClass: String?,
) : ParcelRecord() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description); dest.writeString(network); dest.writeString(details)
        dest.writeParcelable(billingAddress, flags); dest.writeInt(if (isDefault) 1 else 0)
        dest.writeString(cardClass)
    }
}

data class WalletInfo(
    val description: String?,
    val network: String?,
    val details: String?,
    val billingAddress: Parcelable?,
    val isDefault: Boolean,
    val walletType: String?,
) : ParcelRecord() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description); dest.writeString(network); dest.writeString(details)
        dest.writeParcelable(billingAddress, flags); dest.writeInt(if (isDefault) 1 else 0)
        dest.writeString(walletType)
    }
}

/** The empty result: one int on the wire. */
object EmptyResult : ParcelRecord() {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
}

/** No state: one int on the wire. */
object NoneState : ParcelRecord() {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
}

data class PaymentError(
    val cause: Parcelable?,
    val code: String?,
    val message: String?,
    val type: String?,
) : ParcelRecord() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(cause, flags); dest.writeString(code); dest.writeString(message)
        dest.writeString(type)
    }
}

data class ThrowableError(val error: Throwable?) : ParcelRecord() {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(error)
}

data class FailureResult(val error: Throwable?) : ParcelRecord() {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(error)
}

data class RenameResult(val value: Parcelable?) : ParcelRecord() {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeParcelable(value, flags)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RenameResult> {
            override fun createFromParcel(source: Parcel) =
                RenameResult(source.readParcelable(RenameResult::class.java.classLoader))
            override fun newArray(size: Int) = arrayOfNulls<RenameResult>(size)
        }
    }
}

data class PaymentAddress(val name: String?, val phoneNumber: String?, val email: String?) : ParcelRecord() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name); dest.writeString(phoneNumber); dest.writeString(email)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentAddress> {
            override fun createFromParcel(source: Parcel) =
                PaymentAddress(source.readString(), source.readString(), source.readString())
            override fun newArray(size: Int) = arrayOfNulls<PaymentAddress>(size)
        }
    }
}

/** The payment data with its optional nested records, each written behind a presence flag. */
data class PaymentResult(
    val paymentMethod: Parcelable?,
    val rename: RenameResult?,
    val address: PaymentAddress?,
) : ParcelRecord() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(paymentMethod, flags)
        if (rename == null) dest.writeInt(0) else { dest.writeInt(1); rename.writeToParcel(dest, flags) }
        if (address == null) dest.writeInt(0) else { dest.writeInt(1); address.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentResult> {
            override fun createFromParcel(source: Parcel) = PaymentResult(
                source.readParcelable(PaymentResult::class.java.classLoader),
                if (source.readInt() == 0) null else RenameResult.CREATOR.createFromParcel(source),
                if (source.readInt() != 0) PaymentAddress.CREATOR.createFromParcel(source) else null,
            )
            override fun newArray(size: Int) = arrayOfNulls<PaymentResult>(size)
        }
    }
}

/** A completed result: the payment data written inline. */
data class SuccessResult(val result: PaymentResult) : ParcelRecord() {
    override fun writeToParcel(dest: Parcel, flags: Int) = result.writeToParcel(dest, flags)
}

/** An activity's result: result code and data intent (the served AndroidX ActivityResult). */
typealias ActivityOutcome = androidx.activity.result.ActivityResult
