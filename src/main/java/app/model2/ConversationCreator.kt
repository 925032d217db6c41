/*
 * Rebuilds a Conversation from the values that Conversation.writeToParcel writes, in the same
 * order; rawData is not in the parcel, so it stays null.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class ConversationCreator : Parcelable.Creator<Conversation> {
    override fun createFromParcel(parcel: Parcel): Conversation {
        val conversation = Conversation()

        // Parcel: docPath, playerPaths[], lastMessagePreview, lastSeen, creator, subject
        conversation.docPath = parcel.readString() ?: ""
        conversation.playerPaths = parcel.createStringArray()?.toList() ?: emptyList()
        conversation.lastMessagePreview = parcel.readString() ?: ""
        // The writer never stores a null date, so lastSeen is always set here.
        conversation.lastSeen = Date(parcel.readLong())
        conversation.creator = parcel.readString() ?: ""
        conversation.subject = parcel.readString() ?: ""

        return conversation
    }

    override fun newArray(size: Int): Array<Conversation?> {
        return arrayOfNulls(size)
    }
}
