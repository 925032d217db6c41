/*
 * Holds one team's entry in an event (captain, ordered player and manager paths, seed, id, name
 * and two nullable flags) and passes it between Android components as a Parcelable. writeToParcel
 * writes the fields in a fixed order, so CREATOR must read them back in that same order. The
 * companion builds a display label from profiles sorted by their position in players.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable

data class TeamEntry(
    @JvmField val teamCaptain: String,
    @JvmField var players: List<String>,
    @JvmField val managers: List<String> = emptyList(),
    val seedNumber: Int = 0,
    val teamId: Int = 0,
    val teamName: String? = null,
    var isMale: Boolean? = null,
    var markedPaid: Boolean? = null,
) : Parcelable {

    /** A team not yet marked paid by the organizer awaits approval; unknown (null) without that mark. */
    val pendingApproval: Boolean? get() = markedPaid?.not()

    /** teamId, the id the tournament callables take as teamEntryId. */
    val id: Int get() = teamId

    fun containsPlayerId(playerPath: String): Boolean = players.contains(playerPath)

    /**
     * The entry's players that are in the player cache, in entry order, each with whether the
     * event lists them as male (null: unknown); with includeManagers the managers follow.
     */
    fun getPlayerDetailMap(game: Event, includeManagers: Boolean): LinkedHashMap<PlayerProfile, Boolean?> {
        val map = LinkedHashMap<PlayerProfile, Boolean?>()
        // Managers who are already players are dropped so no one is added twice; e.g. players
        // [a,b] and managers [b,c] give [a,b,c].
        val paths = if (includeManagers) players + managers.filter { it !in players } else players
        for (path in paths) {
            // Paths missing from the cache are skipped, so the map can be shorter than paths.
            val profile = app.jalrivik.PlayerRepository.getCachedPlayer(path) ?: continue
            map[profile] = game.memberFlags[path]
        }
        return map
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(teamCaptain)
        parcel.writeStringArray(players.toTypedArray())
        parcel.writeStringArray(managers.toTypedArray())
        parcel.writeInt(seedNumber)
        parcel.writeInt(teamId)
        parcel.writeString(teamName)
        // -1 encodes null, 0 false, 1 true
        parcel.writeInt(
            when (isMale) {
                null -> -1
                false -> 0
                else -> 1
            }
        )
        parcel.writeInt(
            when (markedPaid) {
                null -> -1
                false -> 0
                else -> 1
            }
        )
    }

    companion object {
        @JvmField
        val CREATOR = MatchCreator()

        /**
         * Returns teamName when it is set; otherwise the profiles' short names joined by " / ",
         * with "(+n)" added when fewer players than teamSize are listed.
         */
        fun formatPlayers(t: TeamEntry, teamSize: Int, plyrs: List<PlayerProfile>): String? {
            val composite = plyrs
                .sortedWith(Comparator { lhs, rhs ->
                    when {
                        // Listed profiles sort before unlisted ones and follow players order among
                        // themselves; unlisted ones keep their input order because sortedWith is
                        // stable.
                        lhs !== rhs && t.players.contains(lhs.id) -> when {
                            lhs !== rhs && t.players.contains(rhs.id) ->
                                t.players.indexOf(lhs.id) - t.players.indexOf(
                                    rhs.id
                                )

                            else -> -1
                        }

                        lhs !== rhs && t.players.contains(rhs.id) -> 1
                        else -> 0
                    }
                })
                .map(PlayerProfile::shortName).joinToString(" / ")
            if (t.teamName != null) return t.teamName
            // E.g. teamSize 4 with 3 listed players gives "A / B / C (+1)"; an empty players list
            // gets no suffix.
            val missingPlayers = teamSize - t.players.size
            return (if (t.teamName == null && missingPlayers > 0 && t.players.isNotEmpty()) "$composite (+$missingPlayers)" else composite)
        }
    }
}
