package app.tournament

import android.os.Looper
import android.widget.AutoCompleteTextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.dispatch.SignInHelpers
import app.model2.Event
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

// Recurring events (J19): the screen preselects the event's weekday; with another weekday and the
// send day picked, submitting sends them, the event and its invitees to gamecreateedit-makeRecurring.
@RunWith(RobolectricTestRunner::class)
class RecurringEventTest {
    @Test
    fun submitMakesTheEventRecurringOnThePickedDays() {
        val wednesday = Calendar.getInstance().apply { set(2027, Calendar.JANUARY, 6, 18, 0, 0) }.time
        val event = Event().apply {
            updateFromMap(mapOf("timestart" to Timestamp(wednesday), "timeend" to Timestamp(wednesday),
                "minPlayerCount" to 4L, "maxPlayerCount" to 8L, "gameType" to 0L, "genderType" to 0L, "gameLevel" to 0L, "public" to false,
                "invitees" to mutableListOf("players/bob"), "attendeePaths" to mutableListOf("players/ann", "players/bob")))
            docPath = "games/g1"
        }
        FirebaseAuth.getInstance().signInWithEmail("kai@example.com")
        SignInHelpers.userDocPath = "players/kai"
        FirebaseFunctions.clearCalls()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val screen = RecurringEventFragment().apply { arguments = bundleOf("BV_GAME" to event) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, screen.wednesdaysSwitch.isChecked)
        screen.saturdaysSwitch.isChecked = true
        val sendDay = screen.sendDaySelectButton.editText as AutoCompleteTextView
        sendDay.onItemClickListener.onItemClick(null, null, 1, 1L) // Monday
        screen.view!!.findViewById<android.view.View>(com.kg.torvevik.R.id.save_butt).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val call = FirebaseFunctions.getCalls().single()
        assertEquals("gamecreateedit-makeRecurring", call.name)
        val data = call.data as Map<*, *>
        assertEquals("games/g1", data["gamePath"])
        assertEquals(false, data["logisticsOnly"])
        val days = listOf("sundays", "mondays", "tuesdays", "wednesdays", "thursdays", "fridays", "saturdays")
        assertEquals(listOf("wednesdays", "saturdays"), days.filter { data[it] == true })
        assertEquals(days.size, days.count { data[it] is Boolean })
        assertEquals(1, data["sendInvitesDay"])
        assertEquals(listOf("players/ann", "players/bob"), data["inviteList"])
    }
}
