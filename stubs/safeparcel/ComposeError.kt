// Stands in for a renamed Play services safe-parcel writer: field headers (id in the low 16 bits,
// size in the high 16 bits, or -1 there and the size in the next int when it does not fit), and an
// object header whose size is filled in once the object's fields are written.
package safeparcel

import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable

object ComposeError {
    fun writeHeader(parcel: Parcel, id: Int, size: Int) {
        if (size >= 0xffff) {
            parcel.writeInt(-0x10000 or id)
            parcel.writeInt(size)
        } else {
            parcel.writeInt((size shl 16) or id)
        }
    }

    /** Writes the header of object [id] and returns the position its content starts at. */
    fun beginObjectHeader(id: Int, parcel: Parcel): Int {
        parcel.writeInt(-0x10000 or id)
        parcel.writeInt(0)
        return parcel.dataPosition()
    }

    fun finishObjectHeader(start: Int, parcel: Parcel) = finishField(start, parcel)

    fun writeString(parcel: Parcel, id: Int, value: String?, writeNull: Boolean) {
        if (value == null) {
            if (writeNull) writeHeader(parcel, id, 0)
            return
        }
        val start = beginObjectHeader(id, parcel)
        parcel.writeString(value)
        finishField(start, parcel)
    }

    fun writeIBinder(parcel: Parcel, id: Int, value: IBinder?) {
        if (value == null) return
        val start = beginObjectHeader(id, parcel)
        parcel.writeStrongBinder(value)
        finishField(start, parcel)
    }

    fun writeBundle(parcel: Parcel, id: Int, value: Bundle?, writeNull: Boolean) {
        if (value == null) {
            if (writeNull) writeHeader(parcel, id, 0)
            return
        }
        val start = beginObjectHeader(id, parcel)
        parcel.writeBundle(value)
        finishField(start, parcel)
    }

    fun writeParcelable(parcel: Parcel, id: Int, value: Parcelable?, flags: Int, writeNull: Boolean) {
        if (value == null) {
            if (writeNull) writeHeader(parcel, id, 0)
            return
        }
        val start = beginObjectHeader(id, parcel)
        value.writeToParcel(parcel, flags)
        finishField(start, parcel)
    }

    /** The count, then each element behind a marker int (0 for null), as Parcel writes them. */
    fun <T : Parcelable> writeTypedArray(parcel: Parcel, id: Int, values: Array<T>?, flags: Int) {
        if (values == null) return
        val start = beginObjectHeader(id, parcel)
        parcel.writeTypedArray(values, flags)
        finishField(start, parcel)
    }

    /** Fills in the size of the field or object whose content starts at [start]. */
    private fun finishField(start: Int, parcel: Parcel) {
        val end = parcel.dataPosition()
        parcel.setDataPosition(start - 4)
        parcel.writeInt(end - start)
        parcel.setDataPosition(end)
    }
}
