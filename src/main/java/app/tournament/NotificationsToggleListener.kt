/*
 * Keeps the notification settings controls in step with their parent switches, enabling, checking
 * or showing dependents according to the action code.
 */
package app.tournament

import android.os.Handler
import android.os.Looper
import android.widget.CompoundButton
import app.dispatch.TaskRunnable
import com.kg.torvevik.ui.NotificationsConfigActivity

class NotificationsToggleListener(
    private val activity: NotificationsConfigActivity,
    private val action: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        when (action) {
            // Codes 0 to 6 all pass the toggled day switch to updateDayEnabled, and button is
            // asserted non-null.
            0 -> activity.updateDayEnabled(button!!)
            1 -> activity.updateDayEnabled(button!!)
            2 -> activity.updateDayEnabled(button!!)
            3 -> activity.updateDayEnabled(button!!)
            4 -> activity.updateDayEnabled(button!!)
            5 -> activity.updateDayEnabled(button!!)
            6 -> activity.updateDayEnabled(button!!)
            7 -> {
                // Individual day rows show only while the all-days switch is off. In that case
                // TaskRunnable code 20 is posted to the main looper, so it runs after this
                // callback returns.
                activity.setDayViewsVisible(!activity.getAllDaysSwitch().isChecked())
                if (!activity.getAllDaysSwitch().isChecked()) {
                    Handler(Looper.getMainLooper())
                        .post(TaskRunnable(activity, 20))
                }
            }
            8 -> {
                // Muting game chats forces lesson chats muted and locks that switch. Unmuting
                // unlocks it but leaves it checked.
                activity.getMuteLessonChatsSwitch().setEnabled(
                    !activity.getMuteGameChatsSwitch().isChecked()
                )
                if (activity.getMuteGameChatsSwitch().isChecked()) {
                    activity.getMuteLessonChatsSwitch().setChecked(true)
                }
            }
            9 -> activity.updateInvitesFromConfigVisibility()
            10 -> {
                // Both DM sub-options are enabled only while DMs are allowed, and their checked
                // state is left unchanged.
                activity.getDmsOnlyPlayedWithSwitch().setEnabled(
                    activity.getDmsAllowSwitch().isChecked()
                )
                activity.getDmsOnlyOneToOneSwitch().setEnabled(
                    activity.getDmsAllowSwitch().isChecked()
                )
            }
            else -> activity.updatePublicGameConfigVisibility()
        }
    }
}
