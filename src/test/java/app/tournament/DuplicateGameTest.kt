/*
 * Two Robolectric tests start from an event's organizer menu, tap Duplicate and build the
 * DuplicateGameActivity from the intent it started. They then step through the pre-filled form and
 * Wrapping Up. The first test checks that the create payload moves the times one week later and
 * that the invites follow; the second only checks that an event with no place still reaches
 * Wrapping Up.
 */
package app.tournament

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.kg.torvevik.R
import com.kg.torvevik.ui.DuplicateGameActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Duplicate an event one week later (J18): the event's menu Duplicate opens the create form
// pre-filled a week on; Next keeps the event's location, visibility and invitees, and Create sends
// the new times to gamecreateedit-createGame, then the invites to the new event.
@RunWith(RobolectricTestRunner::class)
class DuplicateGameTest {
    @Test
    fun duplicateIsCreatedOneWeekLaterWithTheInvitees() {
        // One week in milliseconds: 7 × 24 × 3,600,000 = 604,800,000.
        val week = 604_800_000L
        FirebaseFirestore.getInstance().collection("players").document("bob").set(mapOf("username" to "bob_k"))
        // The event is seeded with Bob as an invitee; the second returned value is not needed.
        val (controller, _) = OrganizerMenu.open(mapOf("invitees" to listOf("players/bob")))
        val activity = controller.get()
        OrganizerMenu.tap(activity, "Duplicate")
        val started = shadowOf(activity).nextStartedActivity
        // Robolectric does not launch the started activity, so the test builds it from the
        // recorded intent.
        val copy = Robolectric.buildActivity(DuplicateGameActivity::class.java, started).setup().get()
        OrganizerMenu.idle()
        val form = copy.supportFragmentManager.primaryNavigationFragment as PlayerFilterFragment
        val start = OrganizerMenu.start.time
        // The form must already show the event's start plus one week.
        assertEquals(start + week, form.startDate.time)
        assertEquals("Sunday doubles", form.titleInput.text.toString())
        form.submitButton().performClick()
        OrganizerMenu.idle()
        val wrapUp = copy.supportFragmentManager.primaryNavigationFragment as CreateGameFragment
        assertEquals("Beach 3", wrapUp.locationButton.location?.label)
        assertEquals(true, wrapUp.publicSwitch.isChecked)
        FirebaseFunctions.clearCalls()
        // createGame answers with games/g2, which the invite call must use as its target.
        FirebaseFunctions.answerNext("gamecreateedit-createGame", mapOf("gamePath" to "games/g2"))
        shadowOf(copy).clickMenuItem(R.id.action_create)
        OrganizerMenu.idle()
        val calls = FirebaseFunctions.getCalls()
        assertEquals(listOf("gamecreateedit-createGame", "sendInvites"), calls.map { it.name })
        val data = calls[0].data as Map<*, *>
        assertEquals(start + week, data["timestartMilli"])
        // The end is 7,200,000 ms, two hours, after the new start.
        assertEquals(start + week + 7_200_000, data["timeendMilli"])
        assertEquals("Sunday doubles", data["title"])
        assertEquals(true, data["public"])
        assertEquals(59.9, data["latitude"])
        val invites = calls[1].data as Map<*, *>
        assertEquals("games/g2", invites["gamePath"])
        assertEquals(listOf("players/bob"), invites["knownInviteePaths"])
        controller.pause().stop().destroy()
    }

    @Test
    fun duplicateOfAnEventWithoutAPlaceReachesWrappingUp() {
        // Location fields are null and the event is private; Next must still work without a place.
        val (controller, _) = OrganizerMenu.open(mapOf("latitude" to null, "longitude" to null, "locationName" to null, "public" to false))
        val activity = controller.get()
        OrganizerMenu.tap(activity, "Duplicate")
        val copy = Robolectric.buildActivity(DuplicateGameActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        OrganizerMenu.idle()
        (copy.supportFragmentManager.primaryNavigationFragment as PlayerFilterFragment).submitButton().performClick()
        OrganizerMenu.idle()
        // The check compares the exact class, not a subclass.
        assertEquals(CreateGameFragment::class.java, copy.supportFragmentManager.primaryNavigationFragment!!.javaClass)
        controller.pause().stop().destroy()
    }
}
