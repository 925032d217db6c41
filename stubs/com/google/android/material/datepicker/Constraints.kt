// Stand-ins for obfuscated Material date-picker parcels: m_2 a month (year, zero-based month,
// parcelled in that order), e_2 a date validator, b_2 the calendar constraints (start, end,
// validator, month to open at, first day of week); k_2 the calendar whose N toggles between its
// day and year selectors.
package com.google.android.material.datepicker

import android.os.Parcel
import android.os.Parcelable

class m_2(@JvmField val year: Int, @JvmField val month: Int) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(year)
        dest.writeInt(month)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<m_2> {
            override fun createFromParcel(source: Parcel): m_2 = m_2(source.readInt(), source.readInt())

            override fun newArray(size: Int): Array<m_2?> = arrayOfNulls(size)
        }
    }
}

interface e_2 : Parcelable {
    fun isValid(date: Long): Boolean
}

class b_2(
    @JvmField val start: m_2?,
    @JvmField val end: m_2?,
    @JvmField val validator: e_2?,
    @JvmField val openAt: m_2?,
    @JvmField val firstDayOfWeek: Int,
)

abstract class k_2 {
    abstract fun N()
}
