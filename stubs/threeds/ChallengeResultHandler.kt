// Stands in for the 3DS2 transaction activity's block run on a challenge result. A plain
// stand-in: no challenge is processed here, the activity just finishes.
package threeds

import android.app.Activity
import kotlinx.coroutines.CoroutineScope

class ChallengeResultHandler(
    private val activity: Activity,
    private val result: Any?,
    private val savedState: Any?,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.finish()
    }
}
