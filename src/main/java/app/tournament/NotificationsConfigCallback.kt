package app.tournament

import app.jalrivik.EventType
import app.jalrivik.ObserverRegistry
import app.jalrivik.PlayerDirectory
import app.convert.NumberConversions
import app.remote.ApiResponse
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

    override fun invoke(arg: Any?): Any? {
        return when (mode) {
            0 -> {
                // A null result is allowed; only the settings fill is skipped and the progress
                // indicator is still hidden.
                onFetchResult(arg as ApiResponse?)
                Unit
            }
            // The argument must be a Number here, or the cast throws.
            1 -> formatRadiusLabel(arg as Number)
            else -> {
                onSaveResult()
                Unit
            }
        }
    }

    fun onFetchResult(result: ApiResponse?) {
        val data = result?.data
        if (data != null) {
            activity.muteGameChatsSwitch.isChecked = (data["muteGameChatsDefault"] as? Boolean) ?: false
            activity.muteLessonChatsSwitch.isChecked = (data["muteLessonChatsDefault"] as? Boolean) ?: false
            activity.binding.ratedSwitch.isChecked = (data["minimizeBotChat"] as? Boolean) ?: false
            // Checked only when the value is exactly 60; missing, non-numeric or any other value
            // leaves it off. The next line does the same with 240.
            activity.binding.remindersOneSwitch.isChecked = NumberConversions.asInt(data["remindersOne"]) == 60
            activity.binding.remindersTwoSwitch.isChecked = NumberConversions.asInt(data["remindersTwo"]) == 240
            activity.invitesFromAllSwitch.isChecked = (data["allowInvitesAll"] as? Boolean) ?: true
            activity.binding.publicSwitch.isChecked = (data["allowInvitesPlayedWith"] as? Boolean) ?: true
            activity.invitesFromListSwitch.isChecked = (data["allowInvitesListOn"] as? Boolean) ?: false
            activity.selectedListId = data["allowInvitesList"] as? String

            if (activity.selectedListId == null) {
                activity.invitesFromListSwitch.isChecked = false
                activity.invitesFromListSwitch.isEnabled = false
            }
            // The switch ends up checked exactly when a list id is present, whatever
            // allowInvitesListOn held; the missing-id branch above only adds disabling.
            activity.invitesFromListSwitch.isChecked = activity.selectedListId != null
            activity.updateSelectedListLabel()
            activity.updateInvitesConfigVisibility()
            // Registering for MY_LISTS_LOADED before loadPlayerList means a load that finishes at
            // once still reaches the activity.
            ObserverRegistry.register(activity, EventType.MY_LISTS_LOADED)
            PlayerDirectory.loadPlayerList()

            activity.binding.morningSwitch.isChecked = (data["dealsAndPromos"] as? Boolean) ?: true

            // DM level: 0 = off, 1 = on, 2 = on with the second option
            val dmLevel = NumberConversions.asInt(data["dmLevel"]) ?: 0
            // Level 0 or missing turns everything off, 1 only allows DMs, 2 also checks the
            // played-with option.
            activity.dmsAllowSwitch.isChecked = dmLevel > 0
            activity.dmsOnlyPlayedWithSwitch.isChecked = dmLevel == 2
            activity.dmOneToOneSwitch.isChecked = (data["dmOneToOneOnly"] as? Boolean) ?: false
            // The sub-options are enabled only while DMs are allowed, but keep their loaded
            // checked state either way.
            activity.dmsOnlyPlayedWithSwitch.isEnabled = activity.dmsAllowSwitch.isChecked
            activity.dmOneToOneSwitch.isEnabled = activity.dmsAllowSwitch.isChecked
            activity.availableSwitch.isChecked = (data["publicGameNotis"] as? Boolean) ?: false
            activity.connectionsOnlySwitch.isChecked = (data["connectionsOnly"] as? Boolean) ?: false

            activity.updatePublicGameConfig()

            activity.binding.privateSwitch.isChecked = (data["lastLoc"] as? Boolean) ?: false

            // Location One config
            activity.locOneSwitch.isChecked = (data["locOne"] as? Boolean) ?: false
            activity.locationOneButton.setState(NotificationsConfigActivity.parseLocation("locOne", data))
            // A location switch may be restored as checked yet stay disabled when no location was
            // parsed; the same holds for locations two and three.
            activity.locOneSwitch.isEnabled = activity.locationOneButton.location != null

            // Location Two config
            activity.locTwoSwitch.isChecked = (data["locTwo"] as? Boolean) ?: false
            activity.locationTwoButton.setState(NotificationsConfigActivity.parseLocation("locTwo", data))
            activity.locTwoSwitch.isEnabled = activity.locationTwoButton.location != null

            // Location Three config
            activity.locThreeSwitch.isChecked = (data["locThree"] as? Boolean) ?: false
            activity.locationThreeButton.setState(NotificationsConfigActivity.parseLocation("locThree", data))
            activity.locThreeSwitch.isEnabled = activity.locationThreeButton.location != null

            // Search radius, stored in miles and shown in km when metric
            run {
                // Only a Double counts; a missing value or any other number type falls back to 8.0
                // miles. Example: 8.0 with metric gives 8 × 1.60934 = 12.87, shown as 13.
                var locSearchRadius = (data["locSearchRadius"] as? Double) ?: 8.0
                if (activity.useMetric) locSearchRadius *= 1.60934
                activity.locSearchRadiusSlider.value = locSearchRadius.roundToInt()
            }

            // Gender chips and day switches
            activity.binding.tagChip.isChecked = (data["womens"] as? Boolean) ?: false
            activity.binding.skillChip.isChecked = (data["mens"] as? Boolean) ?: false
            activity.binding.secondChip.isChecked = (data["coed"] as? Boolean) ?: false
            activity.binding.firstChip.isChecked = (data["allGender"] as? Boolean) ?: false

            activity.allDaysSwitch.isChecked = (data["allDays"] as? Boolean) ?: false
            activity.mondaySwitch.isChecked = (data["monday"] as? Boolean) ?: false
            activity.tuesdaySwitch.isChecked = (data["tuesday"] as? Boolean) ?: false
            activity.wednesdaySwitch.isChecked = (data["wednesday"] as? Boolean) ?: false
            activity.thursdaySwitch.isChecked = (data["thursday"] as? Boolean) ?: false
            activity.fridaySwitch.isChecked = (data["friday"] as? Boolean) ?: false
            activity.saturdaySwitch.isChecked = (data["saturday"] as? Boolean) ?: false
            activity.sundaySwitch.isChecked = (data["sunday"] as? Boolean) ?: false

            // When all days is on, the day views are left as they are here.
            if (!activity.allDaysSwitch.isChecked) activity.setDayViewsVisible(true)

            // Time buttons per day
            NotificationsConfigActivity.restoreTimeButtons(activity.mondayTimeButton, "monday", data)
            NotificationsConfigActivity.restoreTimeButtons(activity.tuesdayTimeButton, "tuesday", data)
            NotificationsConfigActivity.restoreTimeButtons(activity.wednesdayTimeButton, "wednesday", data)
            NotificationsConfigActivity.restoreTimeButtons(activity.thursdayTimeButton, "thursday", data)
            NotificationsConfigActivity.restoreTimeButtons(activity.fridayTimeButton, "friday", data)
            NotificationsConfigActivity.restoreTimeButtons(activity.saturdayButton, "saturday", data)
            NotificationsConfigActivity.restoreTimeButtons(activity.sundayButton, "sunday", data)

            // Enable/disable time buttons by switch
            activity.mondayTimeButton.isEnabled = activity.mondaySwitch.isChecked
            activity.tuesdayTimeButton.isEnabled = activity.tuesdaySwitch.isChecked
            activity.wednesdayTimeButton.isEnabled = activity.wednesdaySwitch.isChecked
            activity.thursdayTimeButton.isEnabled = activity.thursdaySwitch.isChecked
            activity.fridayTimeButton.isEnabled = activity.fridaySwitch.isChecked
            activity.saturdayButton.isEnabled = activity.saturdaySwitch.isChecked
            activity.sundayButton.isEnabled = activity.sundaySwitch.isChecked

            // Listeners are attached only after every checked state is restored, so the restore
            // above does not fire these listeners. Indices 0–6 run Monday to Sunday and 7 is the
            // all-days switch.
            activity.mondaySwitch.setOnCheckedChangeListener(NotificationsToggleListener(activity, 0))
            activity.tuesdaySwitch.setOnCheckedChangeListener(NotificationsToggleListener(activity, 1))
            activity.wednesdaySwitch.setOnCheckedChangeListener(NotificationsToggleListener(activity, 2))
            activity.thursdaySwitch.setOnCheckedChangeListener(NotificationsToggleListener(activity, 3))
            activity.fridaySwitch.setOnCheckedChangeListener(NotificationsToggleListener(activity, 4))
            activity.saturdaySwitch.setOnCheckedChangeListener(NotificationsToggleListener(activity, 5))
            activity.sundaySwitch.setOnCheckedChangeListener(NotificationsToggleListener(activity, 6))
            activity.allDaysSwitch.setOnCheckedChangeListener(NotificationsToggleListener(activity, 7))
        }
        // Runs for every fetch result, including null or empty data.
        activity.showProgress = false
    }

    fun onSaveResult() {
        activity.finish()
    }

    /** Search radius display formatter */
    fun formatRadiusLabel(value: Number): String {
        // toInt truncates, so 12.9 shows as "12 km".
        return "${value.toInt()} ${if (activity.useMetric) "km" else "mi"}"
    }

}
