/*
 * Rebuilds a PlayerConnection from a Parcel, reading each field in the exact order
 * PlayerConnection.writeToParcel writes them, since Parcel values carry no names.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class PlayerConnectionCreator internal constructor() : Parcelable.Creator<PlayerConnection?> {
    override fun createFromParcel(parcel: Parcel): PlayerConnection {
        return PlayerConnection().apply {
            path = parcel.readString() ?: ""
            playerPath = parcel.readString() ?: ""
            gamesPlayedTogether = parcel.readInt()
            // Each flag was written as one byte, 1 or 0. Any non-zero byte reads as true.
            mutePublicPosts = parcel.readByte() != 0.toByte()
            muteInvites = parcel.readByte() != 0.toByte()
            noDMs = parcel.readByte() != 0.toByte()
            blocked = parcel.readByte() != 0.toByte()
            // Only positive millis become a Date. The 0 written for null therefore returns as
            // null, and so does any time at or before the epoch.
            lastConnectTime = parcel.readLong().let { if (it > 0) Date(it) else null }
            lastPlayTime = parcel.readLong().let { if (it > 0) Date(it) else null }
            invitesSent = parcel.readInt()
            invitesReceived = parcel.readInt()
            numPlayedWomens = parcel.readInt()
            numPlayedMens = parcel.readInt()
            numPlayedCoed = parcel.readInt()
        }
    }

    override fun newArray(size: Int) = arrayOfNulls<PlayerConnection>(size)
}
