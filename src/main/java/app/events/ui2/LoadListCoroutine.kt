package app.events.ui2

import Y.b0_2
import app.jalrivik.PlayerRepository
import app.jalrivik.ResumeCallback
import kotlin.coroutines.suspendCoroutine

/**
 * Coroutine class that, when pendingListState is empty, loads a list
 * via PlayerRepository and stores the result in pendingListState,
 * flagging loadingState while the load runs.
 */
class LoadListCoroutine(
    private val ids: List<String>,
    private val pendingListState: b0_2<List<Any>>,
    private val loadingState: b0_2<Boolean>
) {
    suspend fun load() {
        // Fetches only while nothing is pending, so a non-empty list is never refetched.
        if (pendingListState.value.isEmpty()) {
            loadingState.value = true
            // Suspends until the repository callback resumes the continuation.
            val result = suspendCoroutine { continuation ->
                PlayerRepository.fetchPlayers(
                    ids, ResumeCallback(continuation, 1)
                )
            }
            pendingListState.value = result as List<Any>
            // If the fetch never resumes or the cast fails, this line doesn't run and loadingState
            // stays true.
            loadingState.value = false
        }
    }
}
