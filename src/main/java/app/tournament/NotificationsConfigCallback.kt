/*
 * Turns the settings map fetched for NotificationsConfigActivity into switch, chip, slider and
 * button states, and also supplies the radius label text and the close action. All three go
 * through one lambda whose mode is fixed at construction. The fetch path writes straight into the
 * activity's views and fields, and reads selectedListId and useMetric back from the activity. It
 * registers the activity for list-loaded events before asking the player directory to load lists.
 * Loading is hidden whether or not data arrived.
 */
package app.tournament

import app.jalrivik.ResultEvent as EventType
import app.jalrivik.ObserverRegistry
import app.jalrivik.PlayerDirectory
import app.model2.Attendee.Companion as NumberConversions
import app.firestore.ApiResponse
import com.kg.torvevik.ui.NotificationsConfigActivity
import kotlin.math.roundToInt

/**
 * Callbacks of NotificationsConfigActivity: mode 0 fills the settings from the loaded data,
 * mode 1 formats the search radius label, any other mode closes the screen.
 */
class NotificationsConfigCallback(
    private val activity: NotificationsConfigActivity,
    private val mode: Int
) : (Any?) -> Any? {

    /**
     * Mode 1 returns the label String and every other mode returns Unit, so the caller must handle
     * both.
     */
    override fun invoke(arg: Any?): Any? {
        return when (mode) {
            0 -> {
                // A null argument is allowed and only hides loading; an argument of another type
                // throws ClassCastException.
                onFetchResult(arg as ApiResponse?)
                Unit
            }
            1 -> formatRadiusLabel(arg as Number)
            else -> {
                onSaveResult()
                Unit
            }
        }
    }

    fun onFetchResult(result: ApiResponse?) {
        // When the response or its data is null, every view keeps its current state and only
        // showLoading(false) runs.
        val data = result?.data
        if (data != null) {
            // Each Boolean setting falls back to its default when the key is missing or holds a
            // non-Boolean, because as? yields null instead of throwing.
            activity.getMuteGameChatsSwitch().isChecked = (data["muteGameChatsDefault"] as? Boolean) ?: false
            activity.getMuteLessonChatsSwitch().isChecked = (data["muteLessonChatsDefault"] as? Boolean) ?: false
            activity.binding.ratedSwitch.isChecked = (data["minimizeBotChat"] as? Boolean) ?: false
            // Only the exact values 60 and 240 check these switches; a missing value or any other
            // value, e.g. 120, leaves them unchecked.
            activity.binding.remindersOneSwitch.isChecked = NumberConversions.asInt(data["remindersOne"]) == 60
            activity.binding.remindersTwoSwitch.isChecked = NumberConversions.asInt(data["remindersTwo"]) == 240
            // The two invite switches for everyone and for played-with players default to true
            // when absent.
            activity.getInvitesFromAllSwitch().isChecked = (data["allowInvitesAll"] as? Boolean) ?: true
            activity.binding.publicSwitch.isChecked = (data["allowInvitesPlayedWith"] as? Boolean) ?: true
            activity.getInvitesFromListSwitch().isChecked = (data["allowInvitesListOn"] as? Boolean) ?: false
            // A non-String value counts as no list.
            activity.selectedListId = data["allowInvitesList"] as? String

            if (activity.selectedListId == null) {
                activity.getInvitesFromListSwitch().isChecked = false
                // This method never re-enables the switch, even when a list id is present.
                activity.getInvitesFromListSwitch().isEnabled = false
            }
            // The switch ends up checked only when allowInvitesListOn held true and a list id
            // is present; the missing-id branch above also adds disabling.
            activity.getInvitesFromListSwitch().isChecked =
                activity.getInvitesFromListSwitch().isChecked && activity.selectedListId != null
            activity.updateSelectedListLabel()
            activity.updateInvitesFromConfigVisibility()
            // The activity is registered for MY_LISTS_LOADED before loadPlayerList is called, so
            // it is already listening when the load is requested.
            ObserverRegistry.register(activity, EventType.MY_LISTS_LOADED)
            PlayerDirectory.loadPlayerList()

            activity.binding.morningSwitch.isChecked = (data["dealsAndPromos"] as? Boolean) ?: true

            // DM level: 0 = off, 1 = on, 2 = on with the second option
            val dmLevel = NumberConversions.asInt(data["dmLevel"]) ?: 0
            // A missing dmLevel counts as 0. For example, 0 unchecks both switches, 1 checks only
            // the allow switch, and 2 checks both.
            activity.getDmsAllowSwitch().isChecked = dmLevel > 0
            activity.getDmsOnlyPlayedWithSwitch().isChecked = dmLevel == 2
            activity.getDmsOnlyOneToOneSwitch().isChecked = (data["dmOneToOneOnly"] as? Boolean) ?: false
            // The two DM sub-switches are enabled only when the allow switch, just set from
            // dmLevel, is checked.
            activity.getDmsOnlyPlayedWithSwitch().isEnabled = activity.getDmsAllowSwitch().isChecked
            activity.getDmsOnlyOneToOneSwitch().isEnabled = activity.getDmsAllowSwitch().isChecked
            activity.getNotisOnSwitch().isChecked = (data["publicGameNotis"] as? Boolean) ?: false
            activity.getConnectionsOnlySwitch().isChecked = (data["connectionsOnly"] as? Boolean) ?: false

            activity.updatePublicGameConfigVisibility()

            activity.binding.privateSwitch.isChecked = (data["lastLoc"] as? Boolean) ?: false

            // Location One config
            activity.getLocOneSwitch().isChecked = (data["locOne"] as? Boolean) ?: false
            // parseLocation reads the locOne entries from the same map. The switch is enabled only
            // when the button ends up with a location, while its checked state is restored
            // regardless, so a switch can be checked yet disabled.
            activity.getLocationOneButt().setState(NotificationsConfigActivity.parseLocation("locOne", data))
            activity.getLocOneSwitch().isEnabled = activity.getLocationOneButt().location != null

            // Location Two config
            activity.getLocTwoSwitch().isChecked = (data["locTwo"] as? Boolean) ?: false
            activity.getLocationTwoButt().setState(NotificationsConfigActivity.parseLocation("locTwo", data))
            activity.getLocTwoSwitch().isEnabled = activity.getLocationTwoButt().location != null

            // Location Three config
            activity.getLocThreeSwitch().isChecked = (data["locThree"] as? Boolean) ?: false
            activity.getLocationThreeButt().setState(NotificationsConfigActivity.parseLocation("locThree", data))
            activity.getLocThreeSwitch().isEnabled = activity.getLocationThreeButt().location != null

            // Search radius, stored in miles and shown in km when metric
            run {
                // Only a Double is accepted; a stored Long or Int falls back to 8.0. With metric
                // on, 8.0 × 1.60934 = 12.87, which rounds to 13; with metric off, the slider gets
                // 8.
                var locSearchRadius = (data["locSearchRadius"] as? Double) ?: 8.0
                if (activity.useMetric) locSearchRadius *= 1.60934
                activity.getLocSearchRadiusSlider().setValue(locSearchRadius.roundToInt())
            }

            // Gender chips and day switches
            activity.binding.tagChip.isChecked = (data["womens"] as? Boolean) ?: false
            activity.binding.skillChip.isChecked = (data["mens"] as? Boolean) ?: false
            activity.binding.secondChip.isChecked = (data["coed"] as? Boolean) ?: false
            activity.binding.firstChip.isChecked = (data["allGender"] as? Boolean) ?: false

            activity.getAllDaysSwitch().isChecked = (data["allDays"] as? Boolean) ?: false
            activity.getMondaySwitch().isChecked = (data["monday"] as? Boolean) ?: false
            activity.getTuesdaySwitch().isChecked = (data["tuesday"] as? Boolean) ?: false
            activity.getWednesdaySwitch().isChecked = (data["wednesday"] as? Boolean) ?: false
            activity.getThursdaySwitch().isChecked = (data["thursday"] as? Boolean) ?: false
            activity.getFridaySwitch().isChecked = (data["friday"] as? Boolean) ?: false
            activity.getSaturdaySwitch().isChecked = (data["saturday"] as? Boolean) ?: false
            activity.getSundaySwitch().isChecked = (data["sunday"] as? Boolean) ?: false

            // Day rows are made visible only when allDays is off; when it is on, their visibility
            // is left as it was.
            if (!activity.getAllDaysSwitch().isChecked) activity.setDayViewsVisible(true)

            // Time buttons per day
            NotificationsConfigActivity.restoreTimeButtons(activity.getMondayTimeButton(), "monday", data)
            NotificationsConfigActivity.restoreTimeButtons(activity.getTuesdayTimeButton(), "tuesday", data)
            NotificationsConfigActivity.restoreTimeButtons(activity.getWednesdayTimeButton(), "wednesday", data)
            NotificationsConfigActivity.restoreTimeButtons(activity.getThursdayTimeButton(), "thursday", data)
            NotificationsConfigActivity.restoreTimeButtons(activity.getFridayTimeButton(), "friday", data)
            NotificationsConfigActivity.restoreTimeButtons(activity.getSaturdayButton(), "saturday", data)
            NotificationsConfigActivity.restoreTimeButtons(activity.getSundayButton(), "sunday", data)

            // Enable/disable time buttons by switch
            activity.getMondayTimeButton().isEnabled = activity.getMondaySwitch().isChecked
            // Each time button's enabled state follows its restored day switch, so a day stored as
            // off keeps its button disabled.
            activity.getTuesdayTimeButton().isEnabled = activity.getTuesdaySwitch().isChecked
            activity.getWednesdayTimeButton().isEnabled = activity.getWednesdaySwitch().isChecked
            activity.getThursdayTimeButton().isEnabled = activity.getThursdaySwitch().isChecked
            activity.getFridayTimeButton().isEnabled = activity.getFridaySwitch().isChecked
            activity.getSaturdayButton().isEnabled = activity.getSaturdaySwitch().isChecked
            activity.getSundayButton().isEnabled = activity.getSundaySwitch().isChecked

            // Indexes 0 to 6 are Monday to Sunday and 7 is the all-days switch. These listeners
            // are attached only after all values above are restored, so setting those values does
            // not reach them.
            activity.getMondaySwitch().setOnCheckedChangeListener(NotificationsToggleListener(activity, 0))
            activity.getTuesdaySwitch().setOnCheckedChangeListener(NotificationsToggleListener(activity, 1))
            activity.getWednesdaySwitch().setOnCheckedChangeListener(NotificationsToggleListener(activity, 2))
            activity.getThursdaySwitch().setOnCheckedChangeListener(NotificationsToggleListener(activity, 3))
            activity.getFridaySwitch().setOnCheckedChangeListener(NotificationsToggleListener(activity, 4))
            activity.getSaturdaySwitch().setOnCheckedChangeListener(NotificationsToggleListener(activity, 5))
            activity.getSundaySwitch().setOnCheckedChangeListener(NotificationsToggleListener(activity, 6))
            activity.getAllDaysSwitch().setOnCheckedChangeListener(NotificationsToggleListener(activity, 7))
        }
        // This also runs for null data, so the loading state ends even when nothing was fetched.
        activity.showLoading(false)
    }

    fun onSaveResult() {
        // The argument is ignored; the activity simply closes.
        activity.finish()
    }

    /** Search radius display formatter */
    fun formatRadiusLabel(value: Number): String {
        // toInt truncates, so 12.9 gives "12 km" when metric is on and "12 mi" otherwise, while
        // the slider above rounds instead.
        return "${value.toInt()} ${if (activity.useMetric) "km" else "mi"}"
    }

}
