package app.tournament

import app.jalrivik.ResultEvent as EventType
import app.jalrivik.ObserverRegistry
import com.kg.torvevik.MainActivity

class EventActionCallback(private val attendeeFragment: AttendeeFragment, private val action: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                ObserverRegistry.notifyObservers(EventType.RELOAD_ALL, null)
                // When secondSwitch is checked, leave to the events list.
                if (attendeeFragment.binding!!.secondSwitch.isChecked) {
                    attendeeFragment.exitToEvents()
                } else {
                    val navigationActivity: MainActivity? = attendeeFragment.activity as? MainActivity
                    if (navigationActivity != null) {
                        // Keeps the event and does not restore locked mode before returning to
                        // root.
                        attendeeFragment.resetEventState(restoreLockedMode = false, clearEvent = false)
                        navigationActivity.popToRoot()
                    } else {
                        attendeeFragment.exitToEvents()
                    }
                }
            }
            else -> {
                // Re-enables the screen after a failure; a null message falls back to the default
                // text.
                attendeeFragment.setJoinProgress(false)
                attendeeFragment.setDialogCancelable(true)
                attendeeFragment.showError(p1 as String? ?: "Unable to leave event.")
            }
        }
    }
}
