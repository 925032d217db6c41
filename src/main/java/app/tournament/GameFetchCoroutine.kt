/*
 * Suspending wrapper that runs the profile fragment's organization load.
 */
package app.tournament

class GameFetchCoroutine(private val owner: ProfileFragment) {
    suspend fun run() {
        owner.loadOrgs()
    }
}
