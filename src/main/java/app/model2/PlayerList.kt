package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.firestore.DocumentSnapshot

/**
 * A player's saved list of players, read from a document of its "playerlists" collection. A list
 * shared by another player is marked shared and names the shared document it came from.
 */
class PlayerList() : Parcelable {
    var path = ""
    @JvmField
    var name = ""
    var playerPaths: List<String> = emptyList()
    var isShared = false
    var sharedDocId: String? = null
    /** A list kept out of the pickers. */
    var hidden = false

    /** The list's key among picked players: its path, which holds "/playerlists" (selectedCount). */
    val id: String
        get() = path

    val count: Int
        get() = playerPaths.size

    constructor(doc: DocumentSnapshot) : this() {
        path = doc.reference.path
        val data = doc.data ?: return
        name = data["name"] as? String ?: ""
        playerPaths = (data["playerPaths"] as? List<*>)?.filterIsInstance<String>() ?: emptyList()
        sharedDocId = data["sharedDocId"] as? String
        isShared = data["isShared"] as? Boolean ?: (sharedDocId != null)
        hidden = data["hidden"] as? Boolean ?: false
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        parcel.writeString(name)
        parcel.writeStringList(playerPaths)
        parcel.writeByte(if (isShared) 1 else 0)
        parcel.writeString(sharedDocId)
        parcel.writeByte(if (hidden) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlayerList> {
            override fun createFromParcel(parcel: Parcel) = PlayerList().apply {
                path = parcel.readString() ?: ""
                name = parcel.readString() ?: ""
                playerPaths = parcel.createStringArrayList() ?: emptyList()
                isShared = parcel.readByte().toInt() != 0
                sharedDocId = parcel.readString()
                hidden = parcel.readByte().toInt() != 0
            }

            override fun newArray(size: Int) = arrayOfNulls<PlayerList>(size)
        }
    }
}
