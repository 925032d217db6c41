package app.lambdas

import android.app.Activity
import android.content.Intent
import app.dispatch.AppUtils
import app.dispatch.SignInHelpers
import app.jalrivik.BeachDataCache
import app.model2.PlayerProfile
import com.google.firebase.firestore.DocumentReference
import com.kg.torvevik.ui.UserSettingsActivity

/**
 * A success callback that holds three captured values; kind picks what it does.
 * Kind 4: the new player document (first = its reference, second = the fields just saved) is
 * written. As after a sign-in, its path becomes the user's document path before the push token is
 * sent and the beach data restarts; the player has no username yet, so the settings screen opens
 * for it with the back button hidden and the activity (third) finishes.
 */
class TripleCaptureLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        when (kind) {
            4 -> {
                val activity = third as Activity
                val fields = second as Map<*, *>
                val path = (first as DocumentReference).path
                SignInHelpers.userDocPath = path
                AppUtils.sendOsTokenToFirestore()
                BeachDataCache.reset()
                BeachDataCache.startListening()
                val player = PlayerProfile()
                player.setPath(path)
                player.applyData(fields)
                val intent = Intent(activity, UserSettingsActivity::class.java)
                intent.putExtra("BV_PLAYER", player)
                intent.putExtra("BV_HIDE_BACK", true)
                activity.startActivity(intent)
                activity.finish()
            }
        }
        return Unit
    }
}
