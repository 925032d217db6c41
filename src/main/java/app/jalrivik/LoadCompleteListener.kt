/*
 * Loads connections into the shared ConnectionList state. A successful response records its size,
 * cursor and pending count, then either updates connections at once when empty or builds a fresh
 * list and requests each player. A null result sends the favorites notification with the retry
 * flag.
 */
package app.jalrivik

import Z6.ApiResponseList
import app.model2.PlayerConnection
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class LoadCompleteListener(private val retryOnFail: Boolean) : OnCompleteListener<Any> {
    override fun onComplete(task: Task<Any>) = with(ConnectionList) {
        // A failed task is reported once, by LoadFailureListener.
        if (!task.isSuccessful) return@with
        val response = task.result as ApiResponseList?
        if (response != null) {
            lastLoadSize = response.a().size
            cursor = cd.f_2.U0(response.a())
            pendingCount = response.a().size
            // pendingCount starts at the number of players requested below.
            if (pendingCount == 0) {
                updateConnections()
            } else {
                connections = ArrayList()
                response.a().forEach { playerData ->
                    val connection = PlayerConnection(playerData)
                    connections.add(connection)
                    PlayerRepository.fetchPlayer(connection.playerPath, UniversalActionLambda.cacheResult)
                }
            }
        } else {
            notifyFavoritesUpdated(retryOnFail)
        }
    }
}
