/*
 * Rebuilds a Match from a Parcel, reading its fields in a fixed order that must mirror the order
 * they were written in. Missing strings and objects get empty defaults.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class TournamentDataCreator : Parcelable.Creator<Match> {
    override fun createFromParcel(parcel: Parcel): Match {
        // A null id becomes an empty string; a missing team becomes a selection with no entries.
        val matchId = parcel.readString() ?: ""
        val team1 = parcel.readParcelable<TeamSelection>(TeamSelection::class.java.classLoader) ?: TeamSelection(emptyList())
        val team2 = parcel.readParcelable<TeamSelection>(TeamSelection::class.java.classLoader) ?: TeamSelection(emptyList())
        val serialIds = parcel.createIntArray()?.toList() ?: emptyList()
        val court = parcel.readString()
        val doubles = parcel.readByte() != 0.toByte()
        val buttonMatch = parcel.readByte() != 0.toByte()
        val time = parcel.readString()
        val match = Match(matchId, team1, team2, serialIds, court, doubles, buttonMatch, time)
        match.title = parcel.readString()
        match.loserGoesTo = parcel.readString()
        match.customCourtName = parcel.readString()
        match.startTime = parcel.readString()
        // -1 means no start time; any other value is taken as epoch milliseconds.
        val timestamp = parcel.readLong()
        if (timestamp != -1L) {
            match.startTimestamp = Date(timestamp)
        }
        // Both arrays are read with their class's loader and cast unchecked; a null array becomes
        // an empty list.
        match.sets = ArrayList((parcel.readParcelableArray(MatchScore::class.java.classLoader)?.toMutableList() as? MutableList<MatchScore>) ?: mutableListOf())
        match.setConfigs = (parcel.readParcelableArray(DivisionSettings::class.java.classLoader)?.toList() as? List<DivisionSettings>) ?: emptyList()
        match.relayStyle = parcel.readByte() != 0.toByte()
        match.hasSetConfigs = parcel.readByte() != 0.toByte()
        return match
    }

    override fun newArray(size: Int): Array<Match?> {
        return arrayOfNulls(size)
    }
}
