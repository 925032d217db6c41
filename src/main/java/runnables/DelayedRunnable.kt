package runnables

import android.view.ViewGroup
import app.torvevik.ui.ActionLambda
import com.google.firebase.auth.FirebaseUser
import com.kg.torvevik.MainActivity
import com.kg.torvevik.PopdownMessage
import core.QueuedAction
import ui.GameDetailsFragment

/**
 * Work posted to a Handler; kind picks what a and b are and what runs.
 */
class DelayedRunnable(private val kind: Int, private val a: Any?, private val b: Any?) : Runnable {
    override fun run() {
        when (kind) {
            // Opens the division on the reattached details fragment's game.
            22 -> (a as ActionLambda).invoke((b as GameDetailsFragment).game)
            // Runs the next queued action of the activity.
            23 -> (b as QueuedAction).invoke()
            // Loads the signed-in player's document again after a failed load.
            24 -> (a as MainActivity).fetchServerProfile(b as FirebaseUser)
            // The popdown message is taken off the screen and the next queued action is shown.
            26 -> {
                val popdown = a as PopdownMessage
                (popdown.parent as? ViewGroup)?.removeView(popdown)
                (b as MainActivity).showNextQueuedAction()
            }
        }
    }
}
