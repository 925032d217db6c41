/*
 * Models one player's connection to another, read from a database response, and scores how strong
 * that connection is. The recency checks compare stored play and connect times against the current
 * clock. computeStrength combines the counts and applies a multiplier chosen through playedWithin.
 * Equality and hashing use only the document path, and the object round-trips through a Parcel,
 * with PlayerConnectionCreator reading fields in the order writeToParcel writes them.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.Timestamp
import app.forms.toInteger
import app.lambdas.Strings
import database.ApiResponse
import java.util.Date

class PlayerConnection() : Parcelable {
    var path = ""
    var playerPath = ""
    var gamesPlayedTogether = 0
    var mutePublicPosts = false
    var muteInvites = false
    var noDMs = false
    var blocked = false
    var lastConnectTime: Date? = null
    var lastPlayTime: Date? = null
    var invitesSent = 0
    var invitesReceived = 0
    var numPlayedWomens = 0
    var numPlayedMens = 0
    var numPlayedCoed = 0

    constructor(connectionDoc: ApiResponse) : this() {
        path = connectionDoc.ref().path
        // The other player's path is formed from this document's id.
        playerPath = "players/" + connectionDoc.id

        val data = connectionDoc.data()
        if (data != null) {
            gamesPlayedTogether = (data["numGamesPlayedTogether"] as? Long)?.toInt() ?: 0
            invitesSent = (data["numInvitesSent"]).toInteger() ?: 0
            invitesReceived = (data["numInvitesReceived"]).toInteger() ?: 0
            mutePublicPosts = data["mutePublicGamePosts"] as? Boolean ?: false
            muteInvites = data["muteInvites"] as? Boolean ?: false
            noDMs = data["noDMs"] as? Boolean ?: false
            blocked = data["blocked"] as? Boolean ?: false
            lastConnectTime = (data["lastConnectTime"] as? Timestamp)?.toDate()
            lastPlayTime = (data["lastPlayTime"] as? Timestamp)?.toDate()
            numPlayedWomens = (data["numPlayedW"]).toInteger() ?: 0
            numPlayedMens = (data["numPlayedM"]).toInteger() ?: 0
            numPlayedCoed = (data["numPlayedCoed"]).toInteger() ?: 0
        }
    }

    fun isRecentlyConnected() : Boolean {
        if (lastConnectTime != null) {
            // Twenty days in milliseconds is 1,728,000,000. A null lastConnectTime always counts
            // as not recent.
            val twentyDays = 20L * 24 * 3600 * 1000
            if (Strings.nowMillis() - lastConnectTime!!.time <
                twentyDays) {
                return true
            }
        }
        return false
    }

    /**
     * Returns false when lastPlayTime is null. For example, numDays 7 gives 604,800,000 ms, so a
     * game 6 days ago is within range and one 8 days ago is not.
     */
    fun playedWithin(numDays: Int) : Boolean {
        if (lastPlayTime != null) {
            val numDaysMillis = numDays * 24 * 3600 * 1000L
            if (Strings.nowMillis() - lastPlayTime!!.time <
                numDaysMillis) {
                return true
            }
        }
        return false
    }

    // Computes a 'strength' weight for the connection based on:
    // - Games invited to/from
    // - Games played together
    // - Time played together
    // - Time last played
    fun computeStrength(gameGender: Gender?) : Int {
        // Example: 2 invites sent (6), 3 received and not muted (3), 1 game together (4) and 5
        // women's games for a WOMENS game (10) give 23.
        var con = 0
        if (invitesSent > 0)
            con += 3 * invitesSent
        if (!muteInvites) {
            if (invitesReceived > 0)
                con += 1 * invitesReceived
        }
        if (gamesPlayedTogether > 0)
            con += 4 * gamesPlayedTogether
        if (gameGender != null) {
            val numPlayedMf = when(gameGender) {
                Gender.WOMENS -> numPlayedWomens
                Gender.MENS -> numPlayedMens
                Gender.COED -> numPlayedCoed
                Gender.NONE -> 0
            }
            con += 2 * numPlayedMf
        }
        // With that 23, a game 1 day ago gives 27 (27.6 truncated) and 3 days ago gives 25. A game
        // between 7 and 50 days ago returns 23 unchanged through the early return. An older game,
        // or none at all, gives 11.
        val multiplier = if (playedWithin(2))  // within last 2 days?
                                        1.2
                                    else if (playedWithin(7))  // within last week?
                                        1.1
                                    else if (!playedWithin(50))
                                        0.5
                                    else
                                        return con
        return (con * multiplier).toInt()
    }

    override fun equals(other: Any?): Boolean {
        // Two connections are equal when their paths match, whatever their counts. hashCode uses
        // the same path, so sets and maps agree with equals.
        val tempRef = other as? PlayerConnection ?: return false
        return path == tempRef.path
    }

    override fun hashCode(): Int {
        return path.hashCode()
    }

    // Parcelable implementation
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        parcel.writeString(playerPath)
        parcel.writeInt(gamesPlayedTogether)
        parcel.writeByte(if (mutePublicPosts) 1 else 0)
        parcel.writeByte(if (muteInvites) 1 else 0)
        parcel.writeByte(if (noDMs) 1 else 0)
        parcel.writeByte(if (blocked) 1 else 0)
        // Null dates are written as 0, which the creator reads back as null.
        parcel.writeLong(lastConnectTime?.time ?: 0)
        parcel.writeLong(lastPlayTime?.time ?: 0)
        parcel.writeInt(invitesSent)
        parcel.writeInt(invitesReceived)
        parcel.writeInt(numPlayedWomens)
        parcel.writeInt(numPlayedMens)
        parcel.writeInt(numPlayedCoed)
    }

    companion object {
        @JvmField
        val CREATOR = PlayerConnectionCreator()
    }
}
