/*
 * Keeps one shared, paged list of the signed-in user's connections. reset clears the state and
 * asks for the first page. loadConnections queries the user's connections subcollection by
 * lastConnectTime and hands the result to listeners that receive the firstPage flag.
 * updateConnections turns the gathered connections into the next batch of at most smallPageSize
 * entries, adds it to the accumulated list and rebuilds visibleEntries from entriesById. The
 * fetching flag stops overlapping loads, and observers get FAVORITES_UPDATED after each update.
 */
package app.jalrivik

import app.jalrivik.ResultEvent as EventType
import app.dispatch.SignInHelpers
import app.firebase.FirestoreProvider
import app.firestore.ApiResponse
import app.firestore.DocumentRef
import app.firestore.FieldRef
import app.firestore.QueryRef
import app.forms.getFirebaseAuth
import com.google.firebase.Timestamp as TimePoint
import app.model2.Gender
import app.model2.PlayerConnection
import app.model2.PlayerProfile
import com.google.firebase.firestore.FirebaseFirestore

object ConnectionList {
    var needsReload = false
    var loaded = false
    var fetching = false
    var cursor: ApiResponse? = null
    val visibleEntries = ArrayList<PlayerProfile>()
    val entriesById = LinkedHashMap<String, PlayerProfile>()
    var blockedIds = ArrayList<PlayerConnection>()
    val pageSize: Int = 50
    val smallPageSize: Int = 30
    var lastLoadSize = -1
    /** Player documents of the last page still being fetched; updateConnections runs at 0. */
    var pendingCount = 0
    var connections = ArrayList<PlayerConnection>()
    var overflow: List<PlayerConnection> = emptyList()
    var filter: Gender = Gender.COED

    init {
        // Runs on first access to the object, so the filter starts from whatever
        // LocationStore.gender holds at that moment.
        filter = LocationStore.gender
    }

    fun updateConnections() {
        fetching = false
        connections.addAll(overflow)
        overflow = emptyList()
        // Drops duplicates by equality, which can occur because overflow from the last update is
        // merged back in.
        connections = ArrayList(connections.distinct())

        val fresh = ArrayList<PlayerConnection>()
        for (connection in connections) {
            // Leaves out connections already in blockedIds, which holds every connection shown so
            // far, so a connection is never shown twice.
            if (!blockedIds.contains(connection)) {
                fresh.add(connection)
            }
        }

        connections = ArrayList(fresh)
        // Sorts newest first by swapping the arguments to compareValues.
        connections.sortWith { first, second -> compareValues(second.lastConnectTime, first.lastConnectTime) }
        // Only the first page is kept; the rest waits for the next update
        val excess = connections.size - smallPageSize
        if (excess > 0) {
            overflow = connections.takeLast(excess)
            connections = ArrayList(connections.dropLast(excess))
        }

        blockedIds.addAll(connections)
        visibleEntries.clear()

        // Rebuilds visibleEntries from the whole accumulated list in its order and skips any
        // connection whose profile is not yet in entriesById.
        for (connection in blockedIds) {
            val entry = entriesById[connection.playerPath]
            if (entry != null) {
                visibleEntries.add(entry)
            }
        }

        needsReload = false
        loaded = true
        ObserverRegistry.notifyObservers(EventType.FAVORITES_UPDATED, null)
    }

    fun notifyFavoritesUpdated(firstPage: Boolean) {
        if (firstPage) {
            needsReload = false
        }

        fetching = false
        ObserverRegistry.notifyObservers(EventType.FAVORITES_UPDATED, null)
    }

    fun loadConnections(firstPage: Boolean) {
        // A request is already in flight, so this call is dropped and does not queue.
        if (this.fetching) {
            return
        }
        if (!firstPage) {
            // A short last page means there is nothing more to load
            val lastSize = lastLoadSize
            if (lastSize != -1 && lastSize < smallPageSize) {
                return
            }
        }

        val signedIn = getFirebaseAuth().currentUser != null
        var userDoc: DocumentRef? = null
        // A user document is resolved only when a user is signed in and the document path is
        // known.
        if (signedIn && SignInHelpers.userDocPath != null) {
            val firestore: FirebaseFirestore = FirestoreProvider.database()
            userDoc = firestore.b(SignInHelpers.userDocPath!!)
        }

        val userPath = userDoc?.path
        if (userPath == null) {
            // With no user document no query runs, but fetching is still cleared and observers are
            // still notified.
            notifyFavoritesUpdated(firstPage)
        } else {
            this.fetching = true
            // The first page asks for 50 documents and each later page asks for 30.
            val limit = if (firstPage) pageSize else smallPageSize

            // A lastConnectTime after Timestamp(0, 0), the epoch, excludes connections that have
            // no real connect time.
            var query: QueryRef = FirestoreProvider.database().a("$userPath/connections")
                .whereGreaterThan("lastConnectTime", TimePoint(0, 0))
                .orderBy(FieldRef.of("lastConnectTime"), 2)
                .limit(limit.toLong())
            if (!firstPage) {
                val lastDoc = this.cursor
                // Without a saved cursor, a later page starts from the top again.
                if (lastDoc != null) {
                    query = query.startAfter(lastDoc)
                }
            }

            // The firstPage flag passes to both listeners, so the completion path can tell a first
            // load from a continuation.
            query.get().addOnCompleteListener(LoadCompleteListener(firstPage))
                .addOnFailureListener(LoadFailureListener(firstPage))
        }
    }

    fun reset() {
        // Runs only when no reload is pending and nothing has loaded yet. It clears the cursor and
        // page size so the first page starts fresh.
        if (!this.needsReload && !this.loaded) {
            this.entriesById.clear()
            this.blockedIds = ArrayList()
            this.needsReload = true
            this.lastLoadSize = -1
            this.cursor = null
            this.fetching = false
            this.loadConnections(true)
        }
    }
}
