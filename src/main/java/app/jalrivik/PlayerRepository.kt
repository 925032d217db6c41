package app.jalrivik

import app.model2.PlayerProfile
import com.google.firebase.firestore.FirebaseFirestore

/** Loaded player profiles by document path. */
class PlayerCache {
    val players = LinkedHashMap<String, PlayerProfile>()

    operator fun get(path: String): PlayerProfile? = players[path]

    operator fun set(path: String, profile: PlayerProfile) = put(path, profile)

    fun put(path: String, profile: PlayerProfile) {
        players[path] = profile
    }
}

/**
 * Loads player profiles by path and keeps them. One read serves every caller waiting for the
 * same path: callers queue in pendingCallbacks until it ends, and each gets the profile, or null
 * when the player can't be read.
 */
object PlayerRepository {
    val playerCache = PlayerCache()
    val pendingCallbacks = HashMap<String, MutableList<(PlayerProfile?) -> Any?>>()

    /** The cached profile, or null when the path was never loaded. */
    fun getPlayer(path: String?): PlayerProfile? = path?.let { playerCache[it] }

    fun getCachedPlayer(path: String?): PlayerProfile? = getPlayer(path)

    /** Hands over the cached profile at once; otherwise reads the document first. */
    fun fetchPlayer(path: String, callback: (PlayerProfile?) -> Any?) {
        playerCache[path]?.let {
            callback(it)
            return
        }
        val waiting = pendingCallbacks[path]
        if (waiting != null) {
            waiting.add(callback)
            return
        }
        pendingCallbacks[path] = mutableListOf(callback)
        try {
            FirebaseFirestore.getInstance().document(path).get()
                .addOnSuccessListener { snapshot ->
                    val profile = if (snapshot != null && snapshot.exists()) PlayerProfile(snapshot) else null
                    if (profile != null) {
                        playerCache.put(path, profile)
                    }
                    pendingCallbacks.remove(path)?.forEach { it(profile) }
                }
                .addOnFailureListener {
                    pendingCallbacks.remove(path)?.forEach { it(null) }
                }
        } catch (e: Exception) {
            pendingCallbacks.remove(path)?.forEach { it(null) }
        }
    }

    fun loadPlayer(path: String, callback: (PlayerProfile?) -> Any?) = fetchPlayer(path, callback)

    /**
     * Loads every path, then calls back once with the profiles that could be read, in the order
     * of paths. An empty list calls back at once.
     */
    fun fetchPlayers(paths: List<String>, callback: (List<PlayerProfile>) -> Any?) {
        fetchAll(paths) { found -> callback(found.map { it.value }) }
    }

    /**
     * As fetchPlayers, handing over each read profile with its path, and the display names of
     * those profiles.
     */
    fun fetchPlayers(paths: List<String>, callback: (List<Map.Entry<String, PlayerProfile>>?, ArrayList<String>) -> Any?) {
        fetchAll(paths) { found -> callback(found, ArrayList(found.map { it.value.displayName() })) }
    }

    private fun fetchAll(paths: List<String>, done: (List<Map.Entry<String, PlayerProfile>>) -> Unit) {
        val unique = paths.distinct()
        if (unique.isEmpty()) {
            done(emptyList())
            return
        }
        val results = HashMap<String, PlayerProfile?>()
        for (path in unique) {
            fetchPlayer(path) { profile ->
                results[path] = profile
                if (results.size == unique.size) {
                    val found = LinkedHashMap<String, PlayerProfile>()
                    for (p in unique) {
                        results[p]?.let { found[p] = it }
                    }
                    done(found.entries.toList())
                }
            }
        }
    }
}

/** Loads these player paths through PlayerRepository; see its two-argument fetchPlayers. */
fun List<String>.fetchPlayers(callback: (List<Map.Entry<String, PlayerProfile>>?, ArrayList<String>) -> Any?) =
    PlayerRepository.fetchPlayers(this, callback)
