/*
 * Handles taps in an event chat screen, choosing the action by type. For type 0 it builds a
 * message record with the text, a server timestamp and the sender's player document, and hands it
 * to the owner's message collection.
 */
package app.tournament

import android.view.View
import app.dispatch.SignInHelpers
import app.firebase.FirestoreProvider
import app.forms.getFirebaseAuth

/**
 * type picks the action: 0 sends the composed message, 1 opens the player list, and any other
 * value hides the emoji picker.
 */
internal class ChatClickListener(private val owner: EventChatFragment, private val type: Int) : View.OnClickListener {
	override fun onClick(v: View?) {
		when (type) {
			0 -> {
				// In a read-only chat the tap does nothing, and the typed text stays in the field.
				if (!owner.isReadOnly()) {
					val message = owner.composeField.getText().toString()
					if (message.isNotEmpty()) {
						val user = getFirebaseAuth().getCurrentUser()
						var playerDoc: DocumentRef? = null
						if (user != null) {
							val playerDocPath = SignInHelpers.getUserDocPath()
							if (playerDocPath != null) {
								playerDoc = FirestoreProvider.getFirestore().b(
									playerDocPath
								)
							}
						}
						val playerDocPath = playerDoc?.g()
						// Nothing is sent and the field keeps its text when no user is signed in,
						// the user has no document path, or g returns null.
						playerDocPath?.let {
							val firestore = FirestoreProvider.getFirestore()
							val data = owner.decorateMap(
								hashMapOf(
									"message" to message,
									"sendTime" to ServerTimestamps.getValue(),
									"senderPlayerPath" to playerDocPath
								)
							)
							val messagesRef: CollectionRef = firestore.a(
								owner.messages.listTitle
							)
							messagesRef.o(data)
							// The field is cleared as soon as the add call returns, without
							// waiting for the write's result.
							owner.composeField.setText("")
						}
					}
				}
			}

			1 -> {
				owner.openPlayerList()
			}

			else -> {
				owner.hideEmojiPicker()
			}
		}
	}
}
