/*
 * Rebuilds an Attendee from a Parcel by reading each field in the same order
 * Attendee.writeToParcel writes it, so reordering one side shifts every later value.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable

class AttendeeCreator : Parcelable.Creator<Attendee> {
    override fun createFromParcel(parcel: Parcel): Attendee {
        val result = Attendee()
        // A null string becomes empty to fit the non-null field.
        result.playerPath = parcel.readString() ?: ""
        result.ball = parcel.readInt()
        result.lines = parcel.readInt()
        result.antennae = parcel.readInt()
        result.net = parcel.readInt()
        result.rake = parcel.readInt()
        result.tunes = parcel.readInt()
        result.food = parcel.readInt()
        result.drink = parcel.readInt()
        result.plusOnes = parcel.readInt()
        // -1 marks an unset isMale and leaves it null; 0 gives false and any other value gives
        // true.
        parcel.readInt().let {
            if (it != (-1)) result.isMale = (it != 0)
        }
        result.isPlaying = (parcel.readByte() != 0.toByte())
        result.isAttending = (parcel.readByte() != 0.toByte())
        result.playerName = parcel.readString() ?: ""

        return result
    }

    override fun newArray(size: Int): Array<Attendee?> {
        return arrayOfNulls<Attendee>(size)
    }
}
