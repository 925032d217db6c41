/*
 * Fetches the completedtournaments collection and turns each document's string resultDocPath into
 * a ChatSearchRequest. It stores these on the fragment as tournamentGames and then refreshes the
 * fragment's list. When the fetch fails, the list is refreshed with its previous contents.
 */
package app.tournament

import Z6.B_2
import Z6.g_2
import Z6.k_2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await

class LoadCompletedTournamentsCoroutine( private val coll: g_2,
                                         private val fragment: GameListFragment2) {

    suspend fun load() {
        val query = coll
            .c("completedtournaments")
            .g(k_2.a("timestart"), 2)
        val snapshot = try {
            val task = query.d()
            task.await() as B_2
        } catch (e: Exception) {
            // Cancellation is rethrown so that cancelling the coroutine is not handled as a failed
            // fetch.
            if (e is CancellationException) throw e
            fragment.refreshList()
            return
        }
        try {
            val results = ArrayList<ChatSearchRequest>()
            for (doc in snapshot.a()) {
                val filePath: String? = doc.c()?.get("resultDocPath") as? String
                filePath?.let { results.add(ChatSearchRequest(it, fragment)) }
            }
            // Replaced only after every document has been read; an exception while reading leaves
            // the previous tournamentGames, and refreshList still runs.
            fragment.tournamentGames = ArrayList(results)
        } catch (e: Exception) {
        }
        fragment.refreshList()
    }
}
