/*
 * Models a message conversation as a NotificationList. updateFromMap fills it from a document
 * field map and keeps a copy of that map. setDocPath sets the path that listPath and listTitle are
 * built from. syncLastSeen and needsRefresh then compare lastSeen against per-key read times held
 * in the copy. Only the display fields and lastSeen are written to a parcel, which
 * ConversationCreator reads back.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.Timestamp
import java.util.Date

class Conversation : NotificationList(), Parcelable {
    @JvmField
    var docPath: String = ""
    var rawData : LinkedHashMap<String, Any?>? = null
    override var playerPaths: List<String> = emptyList()
    var lastMessagePreview: String = ""
    var creator: String = ""
    var subject: String = ""

    override fun updateFromMap(data: Map<String, Any?>) {
        this.creator = data["creator"] as? String ?: ""
        this.playerPaths = data["playerPaths"] as? List<String> ?: emptyList()
        this.lastMessagePreview = data["mostRecentMsgPreview"] as? String ?: ""
        // When lastMessageTime is missing or not a Timestamp, lastSeen becomes the current time.
        this.lastSeen = (data["lastMessageTime"] as? Timestamp)?.toDate() ?: Date()
        this.subject = data["subject"] as? String ?: ""
        this.rawData = LinkedHashMap(data)
    }

    override fun setDocPath(path: String) {
        docPath = path
    }

    override val listPath: String get() = docPath

    override val listTitle: String get() = docPath + "/cmessages"

    override fun syncLastSeen(lastEvent: ChangeEvent, data: Map<*, *>) {
        // Events whose data sets noNotification to true leave lastSeen unchanged.
        if (data["noNotification"] == true) {
            return
        }

        lastSeen = lastEvent.date
    }

    // True when the read time stored for the key's last path segment is older than lastSeen,
    // or when no read time is stored but lastSeen is set
    fun needsRefresh(key: String?): Boolean {
        if (key == null) {
            return false
        }

        val keyId = getLastPathSegment(key)
        val myRead = rawData?.get("lrt_$keyId") as? Timestamp

        if (myRead != null) {
            // For example, a read time of 1000 ms against a lastSeen of 2000 ms gives true, and a
            // null lastSeen gives false.
            return myRead.toDate().time < (lastSeen?.time ?: return false)
        } else {
            return lastSeen != null
        }
    }

    //CREATOR=====
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(docPath)
        parcel.writeStringArray(playerPaths.toTypedArray())
        parcel.writeString(lastMessagePreview)
        // A null lastSeen is written as the current time, so the reader always gets a date back.
        parcel.writeLong(lastSeen?.time ?: Date().time)
        parcel.writeString(creator)
        parcel.writeString(subject)
    }

    override fun getName(): String? {
        return subject
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Conversation> = ConversationCreator()

        @JvmStatic
        fun getLastPathSegment(docPath: String): String {
            // "a/b/c" gives "c"; when there is no slash, lastIndexOf returns -1 and the whole
            // string is returned.
            return docPath.substring(docPath.lastIndexOf('/') + 1)
        }
    }
}
