/*
 * Immutable instant held as whole seconds plus a non-negative nanosecond part. Every construction
 * path, including Date conversion and parcel reading, runs the range check in init. Ordering and
 * equality compare seconds first and nanoseconds second. Parcel writing and TimestampCreator must
 * keep the same field order.
 */
package app.fragments

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

import kotlin.jvm.JvmField

class Timestamp(
    val nanoseconds: Int,
    val seconds: Long
) : Comparable<Timestamp>, Parcelable {

    /**
     * Throws IllegalArgumentException before the object is usable if either field is out of range.
     */
    init {
        TimestampComponentFactory.checkRange(seconds = seconds, nanoseconds = nanoseconds)
    }

    /**
     * Example: a Date at -1500 ms gives seconds -2 and nanoseconds 500000000, which is -1.5 s in
     * total.
     */
    constructor(date: Date) : this(seconds = date.secondsOf, nanoseconds = date.nanosecondsOf)

    /**
     * Sub-millisecond precision is truncated, so nanoseconds 1999999 adds only 1 ms.
     */
    fun toDate(): Date = Date(seconds * 1000 + nanoseconds / 1000000)

    /**
     * The lazy sequence stops at the first non-zero comparison, so nanoseconds are only compared
     * when seconds are equal.
     */
    override fun compareTo(other: Timestamp): Int = sequence {
        val properties = arrayOf(SecondsProperty, NanosecondsProperty)

        for (i in properties.indices) {
            val property = properties[i]
            val parameter = property.get(receiver = this@Timestamp)
            val argument = property.get(receiver = other)
            yield(value = compareValues(a = parameter, b = argument))
        }
    }.find { c -> c != 0 } ?: 0

    override fun describeContents(): Int = 0

    /**
     * Gives the same result as compareTo(other) == 0, so equals agrees with ordering.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is Timestamp) {
            return false
        }
        val properties = arrayOf(SecondsProperty, NanosecondsProperty)

        return (sequence {
            for (i in properties.indices) {
                val property = properties[i]
                val parameter = property.get(receiver = this@Timestamp)
                val argument = property.get(receiver = other)
                yield(value = compareValues(a = parameter, b = argument))
            }
        }.find { c -> c != 0 } ?: 0) == 0
    }

    override fun hashCode(): Int {
        // Mixes both halves of the 64-bit seconds value, so instants that differ only in their
        // high bits still hash differently.
        var result = seconds.toInt() * 1369 + (seconds shr 32).toInt()
        result = 37 * result + nanoseconds
        return result
    }

    override fun toString(): String = "Timestamp(seconds=$seconds, nanoseconds=$nanoseconds)"

    /**
     * The write order, seconds then nanoseconds, must match the read order in
     * TimestampCreator.createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) :Unit = with(receiver = dest) {
        writeLong(seconds)
        writeInt(nanoseconds)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Timestamp> = TimestampCreator()

        // Dates before the epoch borrow one second so that nanoseconds stay non-negative.
        private val Date.secondsOf: Long get() = if (time % 1000 < 0) time / 1000 - 1 else time / 1000
        private val Date.nanosecondsOf: Int
            get() {
                // The remainder is between -999 and 999, so the product fits in an Int; a negative
                // result is shifted up by one second to pair with secondsOf.
                val nanoseconds = ((time % 1000) * 1000000).toInt()
                return if (nanoseconds < 0) nanoseconds + 1000000000 else nanoseconds
            }
    }
}
