/*
 * Invokable wrapper requesting another page, passing the current list size and limit 12.
 */
package app.games.state

class SizeCheckLambda(private val repository: GamesRepository) {
    suspend operator fun invoke() {
        repository.loadPage(repository.eventsFlow.value.size, 12)
    }
}
