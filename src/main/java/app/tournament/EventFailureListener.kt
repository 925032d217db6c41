/*
 * By kind, a failed task shows a chat error (0), ends invite loading and redraws invites (1), or
 * passes null to addPlayerViews.
 */
package app.tournament

import com.google.android.gms.tasks.OnFailureListener

class EventFailureListener(private val owner: EventDetailsFragment, private val kind: Int) : OnFailureListener {

    override fun onFailure(p1: Exception) {

        when(kind) {
            0 -> owner.showChatError("Click to view chat", false)
            1 -> {
                owner.loadingInvites = false
                owner.updateInvitedSection()
            }
            else -> owner.addPlayerViews(null)
        }

    }

}
