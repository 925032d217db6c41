// Hands the safe-parcel field reads of the app's merged parcel creator on to play-services'
// served SafeParcelReader (same reads, the creator's names and argument order).
package app.parcelfields

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader

object FieldReader {
    /** Checks the object header and gives the position where the object's fields end. */
    fun readObjectHeader(source: Parcel): Int = SafeParcelReader.validateObjectHeader(source)

    fun readSize(header: Int, source: Parcel): Int = SafeParcelReader.readSize(source, header)

    fun readInt(header: Int, source: Parcel): Int = SafeParcelReader.readInt(source, header)

    fun readLong(header: Int, source: Parcel): Long = SafeParcelReader.readLong(source, header)

    fun readString(header: Int, source: Parcel): String? = SafeParcelReader.createString(source, header)

    fun readBundle(header: Int, source: Parcel): Bundle? = SafeParcelReader.createBundle(source, header)

    fun <T : Parcelable> readParcelable(source: Parcel, header: Int, creator: Parcelable.Creator<T>): T? =
        SafeParcelReader.createParcelable(source, header, creator)

    fun <T> readTypedArrayList(source: Parcel, header: Int, creator: Parcelable.Creator<T>): ArrayList<T>? =
        SafeParcelReader.createTypedList(source, header, creator)

    fun skipField(header: Int, source: Parcel) = SafeParcelReader.skipUnknownField(source, header)

    /** Throws when the reads did not end exactly at [end]. */
    fun checkOverread(end: Int, source: Parcel) = SafeParcelReader.ensureAtEnd(source, end)
}
