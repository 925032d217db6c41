/*
 * Drives the organizer's Make Recurring screen through OrganizerMenu and checks the single
 * callable-function call recorded by the test FirebaseFunctions. The first test checks the weekday
 * switches against the event's start, turns on one more day, picks a send day and checks the
 * makeRecurring payload. The second test seeds a recurringEvents/r1 template document, opens an
 * event whose recurringEventPath points to it, edits two fields and checks the
 * editRecurringEventTemplate payload. Recorded calls are cleared just before the submitting tap,
 * so single() sees only the call from that tap.
 */
package app.tournament

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.Switch
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.Date

// Recurring events (J19), from the event's menu Make Recurring: the screen (each control with its
// word) preselects the event's weekday; with another weekday and the send day picked, submitting
// sends them, the event and its invitees to gamecreateedit-makeRecurring. An event that already recurs opens its template, whose
// edit form (the template has no photo) sends the changes to editRecurringEventTemplate.
@RunWith(RobolectricTestRunner::class)
class RecurringEventTest {
    /**
     * Index 0 is Sunday, which matches Calendar.DAY_OF_WEEK minus one. The plural names are also
     * the payload's day keys. The switch labels are taken from them by dropping the s and
     * capitalising, so "mondays" becomes "Monday".
     */
    private val days = listOf("sundays", "mondays", "tuesdays", "wednesdays", "thursdays", "fridays", "saturdays")

    @Test
    fun submitMakesTheEventRecurringOnThePickedDays() {
        // Seeds the event with one invitee besides its admin; details gives the event the screen
        // was opened on.
        val (controller, details) = OrganizerMenu.open(mapOf("invitees" to listOf("players/bob")))
        OrganizerMenu.tap(controller.get(), "Make Recurring")
        val screen = controller.get().supportFragmentManager.primaryNavigationFragment as RecurringEventFragment
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). For example, a Wednesday start gives 4
        // - 1 = 3, which is "wednesdays".
        val weekday = Calendar.getInstance().apply { time = OrganizerMenu.start }.get(Calendar.DAY_OF_WEEK) - 1
        // Three days on, wrapping around the week, so it never equals weekday. Wednesday (3) gives
        // 6, Saturday; Friday (5) gives 1, Monday.
        val other = (weekday + 3) % 7
        // wordless lists views that carry no word. An empty list means every control on the screen
        // is labelled.
        assertEquals(emptyList<View>(), com.kg.torvevik.ViewTaps.wordless(screen.requireView()))
        val switches = days.map { com.kg.torvevik.ViewTaps.withWord<Switch>(screen.requireView(), it.removeSuffix("s").replaceFirstChar(Char::uppercase)) }
        // Only the event's own weekday starts switched on.
        assertEquals(listOf(weekday), switches.indices.filter { switches[it].isChecked })
        switches[other].performClick()
        val sendDay = screen.sendDaySelectButton.editText as AutoCompleteTextView
        // Picks the second entry of the send-day list; the payload's sendInvitesDay is then 1.
        sendDay.onItemClickListener.onItemClick(null, null, 1, 1L) // Monday
        FirebaseFunctions.clearCalls()
        com.kg.torvevik.ViewTaps.withWord<Button>(screen.requireView(), "Save").performClick()
        OrganizerMenu.idle()
        val call = FirebaseFunctions.getCalls().single()
        assertEquals("gamecreateedit-makeRecurring", call.name)
        val data = call.data as Map<*, *>
        assertEquals("games/g1", data["gamePath"])
        assertEquals(false, data["logisticsOnly"])
        // The payload's days set to true are exactly the two picked days. Filtering days keeps
        // week order, so both sides are compared in that order.
        assertEquals(listOf(weekday, other).sorted().map { days[it] }, days.filter { data[it] == true })
        assertEquals(1, data["sendInvitesDay"])
        // The invite list holds the event's admin and the seeded invitee. Both sides are sorted
        // because the order is not fixed.
        assertEquals(listOf(details.game.admin, "players/bob").sorted(), (data["inviteList"] as List<*>).map { it as String }.sorted())
        controller.pause().stop().destroy()
    }

    @Test
    fun templateEditSendsTheChangedTemplate() {
        // A template document that recurs on Wednesdays, sends invites on day 1 at hour 18, and
        // runs two hours (7_200_000 ms) from the shared start time.
        FirebaseFirestore.getInstance().collection("recurringEvents").document("r1").set(mapOf(
            "recurWednesdays" to true, "sendInvitesDay" to 1L, "sendInvitesHour" to 18L, "inviteList" to listOf("players/bob"),
            "title" to "Sunday doubles", "timestart" to Timestamp(OrganizerMenu.start), "timeend" to Timestamp(Date(OrganizerMenu.start.time + 7_200_000)),
            "minPlayerCount" to 4L, "maxPlayerCount" to 8L, "gameType" to 0L, "genderType" to 0L, "gameLevel" to 0L, "public" to false))
        // Because the event has a recurringEventPath, Make Recurring shows that template rather
        // than a blank setup.
        val (controller, _) = OrganizerMenu.open(mapOf("recurringEventPath" to "recurringEvents/r1"))
        OrganizerMenu.tap(controller.get(), "Make Recurring")
        val screen = controller.get().supportFragmentManager.primaryNavigationFragment as RecurringEventFragment
        // The Wednesdays switch reflects recurWednesdays from the seeded document.
        assertEquals(true, screen.wednesdaysSwitch.isChecked)
        com.kg.torvevik.ViewTaps.withWord<Button>(screen.requireView(), "Edit Template").performClick()
        OrganizerMenu.idle()
        val template = controller.get().supportFragmentManager.primaryNavigationFragment as EditRecurringTemplateDialog
        assertEquals("Sunday doubles", template.titleInput.text.toString())
        // Maximum players raised to 12; the payload carries it as an Int.
        template.maxStepper.setValue(12)
        // A price of 25 is typed; the payload below carries it as teamEntryFee 2500, a hundred
        // times the typed amount.
        template.binding.priceText.setText("25")
        FirebaseFunctions.clearCalls()
        template.submitButton().performClick()
        OrganizerMenu.idle()
        val call = FirebaseFunctions.getCalls().single()
        assertEquals("gamecreateedit-editRecurringEventTemplate", call.name)
        val data = call.data as Map<*, *>
        // The edit is addressed by the template's document path.
        assertEquals("recurringEvents/r1", data["recurringEventPath"])
        assertEquals(12, data["maxPlayerCount"])
        assertEquals(2500, data["teamEntryFee"])
        controller.pause().stop().destroy()
    }
}
