package app.listeners

import app.jalrivik.UniversalActionLambda
import com.google.android.gms.tasks.OnSuccessListener

/**
 * Success side of the cache loads (app.util.FailureHandler is the failure side): kind 2 takes
 * the signed-in user's player lists (PlayerDirectory), kind 3 the players they played with
 * (the user document listener); other kinds ignore the result.
 */
class SuccessHandler(val kind: Int) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        when (kind) {
            2 -> UniversalActionLambda.loadMyLists(result)
            3 -> UniversalActionLambda.refreshPlayedWith(result)
        }
    }
}
