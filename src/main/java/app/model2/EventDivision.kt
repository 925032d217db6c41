/*
 * Describes one division of an event, including attendee and waitlist paths, player counts, fees,
 * tournament data and type enums, and lets it be written to and rebuilt from a Parcel. The parcel
 * holds no field names, so writeToParcel and the private parcel constructor must agree exactly on
 * field order. CREATOR sends every unparcel through that constructor. Nullable fees and the fee
 * date are flattened to -1, and enums are flattened to ints.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class EventDivision(
    val divisionId: Int,
    val attendeePaths: List<String>,
    val minPlayerCount: Int,
    val maxPlayerCount: Int,
    val confirmedPlayerCount: Int,
    val malePlayerCount: Int = 0,
    val womanPlayerCount: Int = 0,
    val tournamentData: TournamentData?,
    val tournamentStatus: TournamentStatus,
    val gameType: GameType,
    val genderType: Gender,
    val coedSplit: Boolean = false,
    val waitlistPaths: List<String> = emptyList(),
    val maleWaitlistPaths: List<String> = emptyList(),
    val womanWaitlistPaths: List<String> = emptyList(),
    val teamEntryFee: Int? = null,
    val futureTeamEntryFee: Int? = null,
    var futureTeamEntryFeeTime: Date? = null,
    val name: String,
) :
    Parcelable {

    /**
     * Arguments are read positionally in writeToParcel's order. The last two are named, but Kotlin
     * still evaluates them in call-site order, so name is read before the fee date, as written.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.createStringArray()!!.toMutableList(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable(TournamentData::class.java.classLoader),
        TournamentStatus.values()[parcel.readInt()],
        GameType.values()[parcel.readInt()],
        Gender.values()[parcel.readInt()],
        parcel.readByte().toInt() != 0,
        parcel.createStringArray()!!.toList(),
        parcel.createStringArray()!!.toList(),
        parcel.createStringArray()!!.toList(),
        parcel.readInt().takeIf { it != -1 },
        parcel.readInt().takeIf { it != -1 },
        name = parcel.readString()!!,
        futureTeamEntryFeeTime = parcel.readLong().takeIf { it != -1L }?.let { Date(it) }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(divisionId)
        parcel.writeStringArray(attendeePaths.toTypedArray())
        parcel.writeInt(minPlayerCount)
        parcel.writeInt(maxPlayerCount)
        parcel.writeInt(confirmedPlayerCount)
        parcel.writeInt(malePlayerCount)
        parcel.writeInt(womanPlayerCount)
        // writeParcelable also accepts a null tournamentData, which readParcelable then returns as
        // null.
        parcel.writeParcelable(tournamentData, flags)
        parcel.writeInt(tournamentStatus.value)
        parcel.writeInt(gameType.value)
        parcel.writeInt(genderType.value)
        // The Boolean is stored as one byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        parcel.writeByte(
            (
                if (coedSplit) {
                    1
                } else {
                    0
                }
                ).toByte()
        )
        parcel.writeStringArray(waitlistPaths.toTypedArray())
        parcel.writeStringArray(maleWaitlistPaths.toTypedArray())
        parcel.writeStringArray(womanWaitlistPaths.toTypedArray())
        parcel.writeInt(teamEntryFee ?: -1)
        parcel.writeInt(futureTeamEntryFee ?: -1)
        parcel.writeString(name)
        // The date is stored as epoch milliseconds, with -1 standing for no date.
        parcel.writeLong(futureTeamEntryFeeTime?.time ?: -1)
    }

    companion object CREATOR : Parcelable.Creator<EventDivision> {
        override fun createFromParcel(parcel: Parcel): EventDivision {
            return EventDivision(
                parcel
            )
        }

        override fun newArray(size: Int): Array<EventDivision?> {
            return arrayOfNulls(size)
        }
    }
}
