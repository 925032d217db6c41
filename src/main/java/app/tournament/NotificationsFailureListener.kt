/*
 * Reports failed notification-preference requests. Code 0 is a failed update and shows the
 * exception's localized message; any other code is a failed load and shows a fixed message. Both
 * hide the loading state.
 */
package app.tournament

import com.google.android.gms.tasks.OnFailureListener
import com.kg.torvevik.ui.NotificationsConfigActivity

class NotificationsFailureListener(
    private val activity: NotificationsConfigActivity,
    private val action: Int
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        when (action) {
            0 -> {
                activity.showLoading(false)
                activity.showError(
                    "Error updating notification preferences. " +
                        e.getLocalizedMessage()
                )
            }
            else -> {
                activity.showError("Error retrieving notification preferences.")
                activity.showLoading(false)
            }
        }
    }
}
