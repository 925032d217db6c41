/*
 * Keeps process-wide cached state for the current profile: a UserProfile config, several lists,
 * pending hits and ids, and a set of seen ids. getConfig reads the config and starts the snapshot
 * listener if the config is still null. startListening registers that listener only while none
 * exists. reset removes the listener and empties the cached lists. resetDelayed calls reset and
 * also posts one delayed task, and it posts no other task until startListening clears
 * resetScheduled.
 */
package app.jalrivik

import android.os.Handler
import android.os.Looper
import auth.AuthProvider
import app.firebase.FirestoreProvider
import com.kg.torvevik.MainActivity
import model.UserProfile
import session.SessionState
import store.ListenerRegistration

object BeachDataCache {
    var pendingCount: Int = 0
    var resetScheduled: Boolean = false
    /** Cleared by MainActivity when it is paused. */
    var isForeground: Boolean = false
    var pendingIds: ArrayList<Any> = ArrayList()
    var activity: MainActivity? = null
    var listenerRegistration: ListenerRegistration? = null
    /**
     * Insertion-ordered and unique, so repeated ids keep their first position; reset leaves this
     * set untouched.
     */
    val seenIds = LinkedHashSet<Int>()
    var regions: List<Any?> = emptyList()
    var countries: List<Any?> = emptyList()
    var sports: List<Any?> = emptyList()
    var events: List<Any?> = emptyList()
    var nearbyBeaches: List<Any?> = emptyList()
    var tags: List<Any?> = emptyList()
    var pendingHits: List<Any?> = ArrayList()


    /**
     * Each number is truncated to Int before it is added, so 3.7 and 3 both become 3 and are
     * stored once.
     */
    fun addIds(ids: ArrayList<Number>) {
        this.seenIds.addAll(ids.map { it.toInt() })
        io.ktor.utils.io.z_2.b = null
        io.ktor.utils.io.z_2.a_3 = 0L
    }

    fun reset() {
        // The registration is removed before it is nulled, so a later startListening can register
        // a fresh listener.
        listenerRegistration?.remove()

        listenerRegistration = null
        config = null
        regions = emptyList()
        countries = emptyList()
        sports = emptyList()
        events  = emptyList()
        nearbyBeaches = emptyList()
        tags = emptyList()
        pendingHits = ArrayList()
        pendingCount = 0
        pendingIds = ArrayList()
    }

    fun startListening() {
        // Clearing the flag lets a later resetDelayed post its delayed task again.
        resetScheduled = false

        // At most one listener at a time; a second call while registered does nothing.
        if(listenerRegistration != null)
            return

        val userId = AuthProvider.getAuth().currentUser
        val profileId = SessionState.profileId

        // A document reference exists only when there is a signed-in user and a profile id;
        // otherwise nothing is registered.
        val docRef = if (userId != null && profileId != null)
            FirestoreProvider.getFirestore().b(profileId)
        else null

        if(docRef == null)
            return

        listenerRegistration = docRef.addSnapshotListener(UserDocListener())
    }

    @JvmField
    var config: UserProfile? = null

    /**
     * Returns null without a document reference; otherwise returns the cached config, which stays
     * null until the listener fills it.
     */
    fun getConfig() : UserProfile? {
        val userId = AuthProvider.getAuth().currentUser
        val profileId = SessionState.profileId
        val docRef = if (userId != null && profileId != null) FirestoreProvider.getFirestore().b(profileId) else null

        if(docRef != null) {
            if(BeachDataCache.config == null)
                startListening()

            return BeachDataCache.config
        }
       return null
    }

    fun resetDelayed() {
        reset()

        // reset runs on every call, but while a task is scheduled, repeated calls do not post
        // another 2000 ms callback.
        if(resetScheduled)
            return

        resetScheduled = true

        Handler(Looper.getMainLooper()).postDelayed(com.onesignal.c0_2(2), 2000)
    }
}
