/*
 * Turns a finished authentication task into a Void task: success becomes a null result, and
 * failure becomes an AuthFailureException with the code "INTERNAL_ERROR" and the cause's message
 * passed through zzag.zzb. It also supplies a wall-clock time source, looks up a GameType by
 * position, and builds a message dialog with an OK button.
 */
package app.dialogs

import app.model2.GameType
import app.tournament.SimpleMessageFragment
import bundles.BundleUtils
import com.google.android.gms.internal.firebase_auth_api.zzag
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import kotlin.coroutines.CoroutineContext
import timing.TimeProvider

class AuthTaskContinuation : Continuation<Any?, Task<Void?>>, TimeProvider, CoroutineContext.Key<CoroutineContext.Element>  {
    override fun then(authTask: Task<Any?>): Task<Void?> {
        if (authTask.isSuccessful) return Tasks.forResult(null)
        val exception = authTask.exception
        // With no exception the message is empty; an exception whose own message is null still
        // passes null on.
        val errMsg = if (exception != null) exception.message else ""
        return Tasks.forException(AuthFailureException("INTERNAL_ERROR", zzag.zzb(errMsg)))
    }

    override fun currentTimeMillis(): Long { return System.currentTimeMillis() }

    companion object {

        @JvmStatic
        fun gameTypeAt(index: Int): GameType {
            // Positions follow the enum's declaration order; an index outside 0 until entries.size
            // throws IndexOutOfBoundsException.
            return GameType.entries[index]
        }

        @JvmStatic
        fun newMessageDialog(msgTxt: String, titleTxt: String): SimpleMessageFragment {
            return SimpleMessageFragment().apply {
                arguments = BundleUtils.bundleOf(
                    "BV_MSG_TXT" to msgTxt,
                    "BV_TIT_TXT" to titleTxt,
                    "BV_OK_TXT" to "OK"
                )
            }
        }
    }
}
