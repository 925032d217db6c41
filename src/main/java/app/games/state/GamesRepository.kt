/*
 * Keeps a paged list of upcoming public games for one organization and exposes it as flows.
 * refreshUpcoming clears the list and loads a first page through loadPage. loadPage blocks
 * overlapping loads, calls fetchGames and appends what it returns. organization must be set first,
 * or every fetch fails.
 */
package app.games.state

import app.client.GamesClient
import app.firebase.FirestoreProvider
import app.model2.Event
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.tasks.await

class GamesRepository(private val client: GamesClient) {
    var organization: String? = null
    val loadingFlow = MutableStateFlow(false)
    val eventsFlow = MutableStateFlow(emptyList<Event>())
    /**
     * Emits a new ListHelperState whenever the loading flag or the event list changes, always with
     * the same empty-list message.
     */
    val state = loadingFlow.combine(eventsFlow) { isLoading, results ->
        ListHelperState(isLoading, results, "No upcoming events listed.")
    }

    /**
     * Stays true while loadPage runs, so a second call made meanwhile returns false without
     * fetching.
     */
    private var loading = false

    private var hasUpcoming = false

    var hasMore = true
        private set

    /** Where page loads started from outside a screen's own scope run. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    suspend fun refreshUpcoming() {
        loadingFlow.value = true
        eventsFlow.value = emptyList()
        // The list was just cleared, so fetchGames falls back to a start of 16 hours ago
        // (60*60*16*1000 = 57,600,000 ms).
        hasUpcoming = loadPage(0, 12)
        if (hasUpcoming) {
            Date()
        }
    }

    suspend fun fetchGames(startAfter: Int?, limit: Int?): ListResult {
        // With no organization no query runs, and partial stays null, so loadPage sets hasMore to
        // false.
        val organization = organization ?: return ListResult(emptyList()).apply { success = false }
        val query = FirestoreProvider.instance().a("games")
            .m(organization, "organization")
            .h("timestart")
        when {
            // Continue after the last loaded event, or from 16 hours ago when nothing is loaded.
            startAfter != null -> query.j(eventsFlow.value.lastOrNull()?.startTime ?: Date(Date().time - 60 * 60 * 16 * 1000))
        }

        when {
            limit != null && limit > 0 -> query.e(limit)
        }
        try {
            val snapshot = query.d().await()
            // An event is kept only if it has not ended, is not canceled, is public and has a
            // docPath not already in eventsFlow, so pages never repeat events.
            val allEvents = snapshot.a().mapNotNull { doc ->
                val event = Event()
                event.updateFromMap((doc.c() ?: emptyMap()))
                event.setDocPath("games/${doc.d()}")
                listOf(event)
                    .firstOrNull { !it.endTime.before(Date()) && !it.canceled && !eventsFlow.value.any { existing -> existing.docPath == it.docPath } && it.isPublic }
            }
            val result = ListResult(allEvents)
            if (limit != null && snapshot.count() < limit) {
                result.partial = true
            }
            return result
        } catch (e: Exception) {
            return ListResult(emptyList()).apply { success = false }
        }
    }

    suspend fun loadPage(startAfter: Int? = null, limit: Int? = null): Boolean {
        if (loading) return false

        loading = true
        loadingFlow.value = true
        val result = fetchGames(startAfter, limit)
        eventsFlow.value = eventsFlow.value + result.results
        loading = false
        loadingFlow.value = false
        // An explicit partial flag wins; otherwise more pages are assumed only when this page kept
        // at least one event.
        hasMore = result.partial ?: result.results.isNotEmpty()
        return result.success
    }
}
