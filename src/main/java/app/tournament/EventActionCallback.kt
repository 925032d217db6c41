/*
 * Handles the result of the attendee request. On success (action 0), it tells every observer to
 * reload and then closes in one of two ways. If secondSwitch is off and the host is MainActivity,
 * the dialog is closed and navigation returns to the root. On failure, the dialog becomes usable
 * again and shows the error.
 */
package app.tournament

import app.jalrivik.ResultEvent as EventType
import app.jalrivik.ObserverRegistry
import com.kg.torvevik.MainActivity

class EventActionCallback(private val attendeeFragment: AttendeeFragment, private val action: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                ObserverRegistry.notifyObservers(EventType.RELOAD_ALL, null)
                // When secondSwitch is checked, close with the modified result.
                if (attendeeFragment.binding!!.secondSwitch.isChecked) {
                    attendeeFragment.dismissAfterJoin()
                } else {
                    // When the host is not MainActivity, there is nothing to pop, so it closes
                    // with dismissAfterJoin instead.
                    val navigationActivity: MainActivity? = attendeeFragment.activity as? MainActivity
                    if (navigationActivity != null) {
                        attendeeFragment.dismissDialog(false, false)
                        navigationActivity.popToRoot()
                    } else {
                        attendeeFragment.dismissAfterJoin()
                    }
                }
            }
            else -> {
                // Progress is stopped and cancelling is allowed again so the user can retry or
                // leave. A null message falls back to the default text.
                attendeeFragment.setJoinProgress(false)
                attendeeFragment.setDialogCancelable(true)
                attendeeFragment.showError(p1 as String? ?: "Unable to leave event.")
            }
        }
    }
}
