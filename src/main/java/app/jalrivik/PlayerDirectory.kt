/*
 * Loads the signed-in user's playerlists subcollection, ordered by uppername, into the shared
 * players list. The load runs at most while neither loading nor loaded is set. It sets loading and
 * replaces players before the query starts, and the results go to a SuccessHandler and a
 * FailureHandler. updatePlayer changes a stored list in place and tells observers with
 * MY_LIST_CHANGE.
 */
package app.jalrivik

import app.jalrivik.ResultEvent as EventType
import app.dispatch.SignInHelpers
import app.firebase.FirestoreProvider
import app.firestore.DocumentRef
import app.forms.getFirebaseAuth
import app.listeners.SuccessHandler
import app.model2.PlayerList
import app.util.FailureHandler
import com.google.firebase.firestore.FirebaseFirestore

object PlayerDirectory {
    var players: ArrayList<PlayerList> = ArrayList<PlayerList>()
    var loading: Boolean = false
    var loaded: Boolean = false

    fun loadPlayerList() {
        // Prevents a second request while one is running and any request once loaded is set.
        if (!loading && !loaded) {
            val signedIn: Boolean = getFirebaseAuth().currentUser != null
            var userDoc: DocumentRef? = null
            if (signedIn && SignInHelpers.userDocPath != null) {
                val firestore: FirebaseFirestore = FirestoreProvider.database()
                val document: DocumentRef = firestore.b(SignInHelpers.userDocPath!!)
                userDoc = document
            }

            val userPath = userDoc?.path
            // When no user is signed in or no document path is known, nothing happens and loading
            // stays false.
            if (userPath != null) {
                loading = true
                // The list is replaced rather than cleared, so any earlier reference to the old
                // list keeps its contents.
                players = ArrayList<PlayerList>()
                val database: FirebaseFirestore = FirestoreProvider.database()
                database.a(userPath + "/playerlists")
                    .orderBy("uppername")
                    .get()
                    .addOnSuccessListener(SuccessHandler(2))
                    .addOnFailureListener(FailureHandler(5))
            }
        }
    }

    fun updatePlayer(updated: PlayerList) {
        for (existing in players) {
            // Matches by path and copies only name and playerPaths into the first match. When no
            // list matches, nothing changes, but observers are still notified.
            if (existing.path == updated.path) {
                existing.name = updated.name
                existing.playerPaths = updated.playerPaths
                break
            }
        }

        ObserverRegistry.notifyObservers(EventType.MY_LIST_CHANGE, null)
    }
}
