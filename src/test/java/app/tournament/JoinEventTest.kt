/*
 * Covers the Join, RSVP and Edit Attendance dialogs opened from the primary button on the event
 * details screen. tapPrimary builds bob's event g1 with fields for each test, opens it from kai's
 * My Games through openEventDetails, taps the button, and returns the fragment with kai's path.
 * Each test then drives the dialog found by tag and checks the single FirebaseFunctions call it
 * produces. Activities opened along the way collect in started and are torn down after each test.
 */
package app.tournament

import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.TextView
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.kg.torvevik.MainActivity
import com.kg.torvevik.R
import com.kg.torvevik.ViewTaps
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

// Join or RSVP to an event (J21), from My Games → bob's event → Join: the player picks a division in
// the dialog's drop-down and the ball chip, and Join sends joinGame with them and closes; an event
// with a fee asks for a payment intent first and, unpaid, never joins; Edit Attendance shows the
// leave choices only after "I can no longer attend", and its Save sends the changed bring-items (no
// isAttending for a player) to changeBringItems; a full coed event's Join Waitlist asks for the gender
// and joins the waitlist with it.
@RunWith(RobolectricTestRunner::class)
class JoinEventTest {
    /**
     * openEventDetails adds each controller it starts here, so destroyStarted can take every
     * activity through pause, stop and destroy.
     */
    private val started = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun destroyStarted() = started.forEach { it.pause().stop().destroy() }

    /**
     * Runs all tasks posted to the main looper, so clicks and store answers finish before the next
     * check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Bob's event g1 ([fields] of kai's path added) opened from kai's My Games, its primary button tapped. */
    private fun tapPrimary(fields: (String) -> Map<String, Any?>): Pair<EventDetailsFragment, String> {
        // The path is only known inside the callback, so it is captured here and returned with the
        // fragment.
        lateinit var me: String
        val (_, details) = openEventDetails(started) { path ->
            me = path
            // Fields from the test are added last, so they override these defaults;
            // editAttendance's attendeePaths, for example, replaces the bob-only list.
            mapOf("admin" to "players/bob", "attendeePaths" to listOf("players/bob")) + fields(path)
        }
        // The title and button must be laid out on screen before the click, so a hidden button
        // cannot pass the test.
        details.binding!!.run { listOf(titleText, primaryButton).forEach(ViewTaps::assertOnScreen) }
        details.binding!!.primaryButton.performClick()
        idle()
        return details to me
    }

    /**
     * Dialogs are shown on the details fragment's parent manager, so they are looked up there by
     * tag.
     */
    private fun EventDetailsFragment.dialog(tag: String) = parentFragmentManager.findFragmentByTag(tag)

    /**
     * Each division shares the event's type, gender and player limits; only the id and name vary.
     */
    private fun division(id: Long, name: String) = mapOf("divisionId" to id, "name" to name, "gameType" to 0L,
        "genderType" to 0L, "minPlayerCount" to 4L, "maxPlayerCount" to 8L)

    /** Opens the drop-down of [field] and taps its row [position]. */
    private fun pick(field: AutoCompleteTextView, position: Int) {
        // The drop-down must be showing before listSelection takes effect.
        field.showDropDown()
        idle()
        field.listSelection = position
        // performCompletion commits the highlighted row as though it were tapped, which sets the
        // picked division.
        field.performCompletion()
        idle()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun joinSendsThePickedDivisionAndItems() {
        // Picking position 1 selects "Advanced", so divisionId 2 is expected below.
        val (details, me) = tapPrimary { mapOf("divisions" to listOf(division(1, "Open"), division(2, "Advanced"))) }
        val dialog = details.dialog("gd_join") as JoinGameDialog
        val b = dialog.binding!!
        assertEquals(listOf("Ball", "Drink", "Antennae", "Tunes", "Join"), listOf(b.firstChip.text, b.secondChip.text,
            b.firstCountChip.findViewById<TextView>(R.id.chip_choose_count).text, b.sixthCountChip.findViewById<TextView>(R.id.chip_choose_count).text,
            dialog.joinButton.text).map { it.toString() })
        ViewTaps.assertApart(b.firstChip, dialog.joinButton)
        // The division field shows and the team-entry field stays hidden, because the event has
        // divisions but no team entries.
        assertEquals(listOf(true, false), listOf(b.inputLayout.isShown, b.rowInputLayout.isShown)) // divisions, no team entries
        pick(b.inputLayout.editText as AutoCompleteTextView, 1)
        // The Ball chip gives ball 1; drink was not tapped, so it stays 0.
        b.firstChip.performClick()
        dialog.joinButton.performClick()
        idle()
        val call = FirebaseFunctions.getCalls().single()
        assertEquals("joinGame", call.name)
        val data = call.data as Map<*, *>
        assertEquals(listOf("games/g1", me, true, 2, 1, 0), listOf(data["gamePath"], data["playerPath"], data["isPlaying"],
            data["divisionId"], data["ball"], data["drink"]))
        assertFalse(dialog.isAdded)
        // After a join, the primary button must be enabled again for later actions.
        assertTrue(details.binding!!.primaryButton.isEnabled)
    }

    @Test
    fun aFeeAsksForAPaymentIntentAndUnpaidNeverJoins() {
        // A fee of 1500 makes Join ask for a payment intent before anything else.
        val (details, _) = tapPrimary { mapOf("teamEntryFee" to 1500L) }
        val dialog = details.dialog("gd_join") as JoinGameDialog
        assertFalse(dialog.binding!!.inputLayout.isShown) // no divisions to pick
        dialog.joinButton.performClick()
        idle()
        // Only the payment call is made; joinGame never follows an unpaid intent.
        assertEquals(listOf("payments-createPaymentIntent"), FirebaseFunctions.getCalls().map { it.name })
        assertEquals("Failed to create payment intent. Please try again.", dialog.binding!!.statusText.text.toString())
        assertEquals(View.VISIBLE, dialog.binding!!.statusText.visibility)
        // The dialog stays open, showing the error, so the player can retry.
        assertTrue(dialog.isAdded)
    }

    @Test
    fun editAttendanceSavesTheChangedItems() {
        // Seeds kai's attendee document with ball 1 and lists kai as attending, so the button
        // opens AttendeeFragment instead of JoinGameDialog.
        val (details, me) = tapPrimary { path ->
            FirebaseFirestore.getInstance().document("games/g1/attendees/" + path.substringAfter('/'))
                .set(mapOf("player" to path, "ball" to 1L))
            mapOf("attendeePaths" to listOf("players/bob", path))
        }
        val dialog = details.dialog("gd_join") as AttendeeFragment
        assertEquals("Save", dialog.joinButton.text.toString())
        val root = dialog.requireView()
        val shows = { word: String -> runCatching { ViewTaps.withWord<TextView>(root, word) }.isSuccess }
        // The leave choices and gender buttons must stay hidden until the player says they cannot
        // attend.
        assertEquals(emptyList<String>(), listOf("I'm attending", "Stay invited", "Confirm", "Back", "Male").filter(shows))
        ViewTaps.tap(root, "I can no longer attend")
        assertTrue(listOf("Stay invited", "Confirm", "Back").all(shows))
        // Back closes the leave choices, so Save below sends only the changed items.
        ViewTaps.tap(root, "Back")
        // Toggles drink to 1; ball keeps its seeded 1, which gives ball 1 and drink 1 in the
        // payload.
        dialog.binding!!.secondChip.performClick()
        dialog.joinButton.performClick()
        idle()
        val call = FirebaseFunctions.getCalls().single()
        assertEquals("changeBringItems", call.name)
        val data = call.data as Map<*, *>
        assertEquals(listOf("games/g1", "games/g1/attendees/" + me.substringAfter('/'), 1, 1),
            listOf(data["gamePath"], data["attendeePath"], data["ball"], data["drink"]))
        // Saving changes items only; the payload must not touch attendance.
        assertFalse(data.containsKey("isAttending"))
    }

    @Test
    fun aFullCoedEventJoinsTheWaitlistWithThePickedGender() {
        // Two confirmed out of a maximum of two, with the waitlist on and a coed split, turns Join
        // into Join Waitlist and requires a gender.
        val (details, me) = tapPrimary { mapOf("maxPlayerCount" to 2L, "confirmedPlayerCount" to 2L, "waitlistOn" to true,
            "coedSplit" to true, "attendeePaths" to listOf("players/bob", "players/ann")) }
        val join = details.dialog("gd_join") as JoinGameDialog
        assertEquals("Join Waitlist", join.binding!!.doneButton.text.toString())
        join.binding!!.doneButton.performClick()
        idle()
        val picker = details.dialog("pickGenderWaitlistDialog") as GenderPickerDialog
        // The second gender button is checked to read "Female" before it is used, so the ids
        // cannot be mixed up silently.
        val female = picker.requireView().findViewById<Button>(R.id.gender_picker_material_button_2)
        assertEquals("Female", female.text.toString())
        female.performClick()
        picker.requireView().findViewById<Button>(R.id.gender_picker_button).performClick()
        idle()
        val call = FirebaseFunctions.getCalls().single()
        assertEquals("joinGame", call.name)
        // Picking Female gives isMale false, and the waitlist join carries no division or items.
        assertEquals(mapOf("gamePath" to "games/g1", "playerPath" to me, "joinWaitlist" to true, "isMale" to false), call.data)
    }
}
