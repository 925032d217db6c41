package app.tournament

import android.app.TimePickerDialog
import android.content.DialogInterface
import com.google.firebase.functions.FirebaseFunctions
import com.kg.torvevik.ui.EditGameActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

// Edit an event (J17): My Games row, the event's menu Edit opens the edit screen with the event
// (one without a photo or a stored time zone); the end time is moved; Save Changes sends the edited form with the event's path to
// gamecreateedit-editGame, and the edit screen closes once it is saved.
@RunWith(RobolectricTestRunner::class)
class EditGameTest {
    @Test
    fun saveChangesSendsTheEditedEvent() {
        val (controller, details) = OrganizerMenu.open(mapOf("detailsText" to "Bring water"))
        val activity = controller.get()
        OrganizerMenu.tap(activity, "Edit")
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(EditGameActivity::class.java.name, started.component!!.className)
        val editor = Robolectric.buildActivity(EditGameActivity::class.java, started).setup().get()
        OrganizerMenu.idle()
        val form = editor.supportFragmentManager.fragments.filterIsInstance<EditGameFragment>().single()
        assertEquals("Sunday doubles", form.titleInput.text.toString())
        form.titleInput.setText("Sunday fours")
        form.maxStepper.setValue(12)
        // The event has no stored time zone: its end moves to three hours after the start.
        form.endTimeButton().performClick()
        OrganizerMenu.idle()
        val picker = (editor.supportFragmentManager.findFragmentByTag("endTimePicker") as PickerDialogFragment).dialog as TimePickerDialog
        val end = Calendar.getInstance().apply { time = OrganizerMenu.start; add(Calendar.HOUR_OF_DAY, 3) }
        picker.updateTime(end.get(Calendar.HOUR_OF_DAY), end.get(Calendar.MINUTE))
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        OrganizerMenu.idle()
        FirebaseFunctions.clearCalls()
        form.submitButton().performClick()
        OrganizerMenu.idle()
        val call = FirebaseFunctions.getCalls().single()
        assertEquals("gamecreateedit-editGame", call.name)
        val data = call.data as Map<*, *>
        assertEquals(details.game.admin, data["playerPath"])
        assertEquals("games/g1", data["gamePath"])
        assertEquals("Sunday fours", data["title"])
        assertEquals("Bring water", data["detailsText"])
        assertEquals(OrganizerMenu.start.time, data["timestartMilli"])
        assertEquals(end.timeInMillis, data["timeendMilli"])
        assertEquals(4, data["minPlayerCount"])
        assertEquals(12, data["maxPlayerCount"])
        assertEquals(true, data["public"])
        assertEquals(59.9, data["latitude"])
        assertEquals("Beach 3", data["locationName"])
        assertEquals(false, data.containsKey("eventImageDataBase64")) // no photo, none picked
        assertTrue(editor.isFinishing) // saved: the edit screen closes
        controller.pause().stop().destroy()
    }
}
