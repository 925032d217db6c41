/*
 * Invokable wrapper that clears the list and reloads it through refreshUpcoming.
 */
package app.games.state

class LoadLambda(private val repository: GamesRepository) {
    suspend operator fun invoke() {
        repository.refreshUpcoming()
    }
}
