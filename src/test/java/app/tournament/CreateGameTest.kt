/*
 * One end-to-end Robolectric test drives the whole create flow in a real MainActivity. It seeds
 * the store first, then fills the Create form, answers the location permission and the picker and
 * photo results by hand, and moves to Wrapping Up. After the public options and an invitee are
 * set, it records the cloud-function calls made by Create and checks both payloads field by field.
 * The main looper is idled after each step so the queued work runs before the next step.
 */
package app.tournament

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Switch
import app.model2.Place2
import com.google.android.material.button.MaterialButton
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.kg.torvevik.AppLauncher
import com.kg.torvevik.MainActivity
import com.kg.torvevik.R
import com.kg.torvevik.ui.LocationPickerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream
import java.util.Date

// Create a game or event (J16): on the Create tab (titled so, every control showing its word) the location
// comes from the picker the location button opens once location is allowed; a second format, counts
// above 10, the fee, the options by their labels, Public event, a photo and the player's organization
// are set; Next goes to "Wrapping Up", which keeps the location and the public switch, takes the
// public options from their dialog and an invitee from the list; Create sends it all to
// gamecreateedit-createGame, then the invite to the new event.
@RunWith(RobolectricTestRunner::class)
class CreateGameTest {
    /**
     * Drains the main looper so posted UI work and store callbacks finish before the next step.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun createSendsTheFormThenTheInvites() {
        AppLauncher.installProviders()
        FirebaseAuth.getInstance().signInWithEmail("kai@example.com")
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val db = FirebaseFirestore.getInstance()
        // Seeding: the player, Bob, a connection to Bob (which puts him in the invite list) and
        // admin rights over o1 (which lets the organization be chosen).
        db.collection("players").document(uid).set(mapOf("username" to "kai"))
        db.collection("players").document("bob").set(mapOf("username" to "bob_k", "firstname" to "Bob"))
        db.document("players/$uid/connections/bob").set(mapOf("lastConnectTime" to Timestamp(Date())))
        db.collection("players").document(uid).update(mapOf<String, Any>("orgsAdminOf" to listOf("organizations/o1")))
        db.document("organizations/o1").set(mapOf("handle" to "sandclub", "name" to "Sand Club"))
        // setup runs create, start and resume, so the bottom navigation is live.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        activity.bottomNavigationView.selectedItemId = R.id.menu_creategame
        idle()
        val form = activity.supportFragmentManager.primaryNavigationFragment as GameCreator
        assertEquals("Create Event", activity.supportActionBar!!.title)
        form.titleInput.setText("Sunday doubles")
        // Max is set before min; the payload is later expected to carry 11 and 12.
        form.maxStepper.setValue(12)
        form.minStepper.setValue(11)
        // wordless returns the views that show no word, so an empty list means every control is
        // labelled.
        assertEquals(emptyList<View>(), com.kg.torvevik.ViewTaps.wordless(form.requireView()))
        // The stepper must sit directly after its label inside the same parent.
        val limited = com.kg.torvevik.ViewTaps.find(form.requireView(), "Limited spots") // the third stepper's label
        (limited.parent as android.view.ViewGroup).let { assertEquals(form.limitedStepper, it.getChildAt(it.indexOfChild(limited) + 1)) }
        // The location button first asks for fine location; the grant is applied to the shadow and
        // fed back by hand, since Robolectric shows no dialog.
        form.locationButton().performClick()
        val ask = shadowOf(activity).lastRequestedPermission
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        activity.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LocationPickerActivity::class.java.name, picker.intent.component!!.className)
        // The picker's result is a Place2 at 59.9, 10.7 labelled Beach 3, returned under the
        // BV_LOC_LOC extra.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("BV_LOC_LOC", Place2(59.9, 10.7, "Beach 3")))
        idle()
        form.secondaryTypesButton().performClick()
        // The secondary button with id gmTypeGroup_2 is expected as gameTypesSecondary [2].
        form.gmTypeGroup.findViewById<MaterialButton>(R.id.gmTypeGroup_2).performClick() // 4s as well
        // A fee of 25 is sent as teamEntryFee 2500, which is 25 × 100.
        form.binding.priceText.setText("25")
        form.binding.organizerAttendingSwitch.performClick()
        // Turning on these four sets allowPlusOnes, waitlistOn, hidePlayerCounts and public, while
        // allowNonplayers and hideAttendees stay false.
        for (option in listOf("Allow plus-ones", "Waitlist", "Hide player counts", "Public event")) {
            com.kg.torvevik.ViewTaps.withWord<Switch>(form.requireView(), option).performClick()
        }
        form.photoUploadButton.performClick()
        val photo = Uri.parse("content://photos.example/photo/7")
        val jpeg = ByteArray(64) { it.toByte() }
        // The stream supplier is registered before the result is delivered, and it makes a fresh
        // stream on each read, so the 64 bytes 0 to 63 can be read more than once; their Base64 is
        // expected in the payload.
        shadowOf(activity.contentResolver).registerInputStreamSupplier(photo) { ByteArrayInputStream(jpeg) } // a fresh stream for each reader
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(photo))
        (form.orgSelectLayout.editText as AutoCompleteTextView).onItemClickListener.onItemClick(null, null, 1, 1L) // @sandclub
        // The start time is taken before Next so it can be compared with timestartMilli.
        val start = form.startDate.time
        com.kg.torvevik.ViewTaps.tap(form.requireView(), "Next")
        idle()

        // Next must leave Wrapping Up as the primary navigation fragment, carrying over the picked
        // location and the public switch.
        val wrapUp = activity.supportFragmentManager.primaryNavigationFragment as CreateGameFragment
        assertEquals("Beach 3", wrapUp.locationButton.location?.label)
        assertEquals(true, wrapUp.publicSwitch.isChecked)
        com.kg.torvevik.ViewTaps.assertApart(wrapUp.contactsLabel, wrapUp.publicSwitch) // the invite row keeps its own line
        // The options dialog is found by its tag; turning on its two switches gives
        // publicShowAdmin and publicNotifyNearby true, while publicOpenAccess stays false.
        wrapUp.getOptionsView().performClick()
        idle()
        val options = activity.supportFragmentManager.findFragmentByTag("post_game_pubdetails") as PublicDetailsDialog
        options.showProfileSwitch.performClick()
        options.notifyNearbySwitch.performClick()
        options.dismiss()
        idle()
        assertEquals(true, wrapUp.publicSwitch.isChecked)
        // Bob is among the player's connections, so the invite list shows his row.
        val list = wrapUp.invitePresenter!!.recyclerView
        // An exact 1080×1920 measure and layout makes the RecyclerView bind its rows;
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val bobRow = (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it) }
            .first { it is app.jalrivik.PlayerViewHolder }
        bobRow.itemView.performClick()
        idle()

        // Earlier calls are cleared, and createGame's reply is set to games/new1 so the invite
        // call can be checked against that path.
        FirebaseFunctions.clearCalls()
        FirebaseFunctions.answerNext("gamecreateedit-createGame", mapOf("gamePath" to "games/new1"))
        shadowOf(activity).clickMenuItem(R.id.action_create)
        idle()
        val calls = FirebaseFunctions.getCalls()
        // Order matters: the event is created first, and the invites go to the path it returns.
        assertEquals(listOf("gamecreateedit-createGame", "sendInvites"), calls.map { it.name })
        val data = calls[0].data as Map<*, *>
        assertEquals("players/$uid", data["playerPath"])
        assertEquals("Sunday doubles", data["title"])
        assertEquals(start, data["timestartMilli"])
        assertEquals(11, data["minPlayerCount"])
        assertEquals(12, data["maxPlayerCount"])
        // The primary game type is 0 here, with 2 only among the secondary types.
        assertEquals(0, data["gameType"])
        assertEquals(listOf(2), data["gameTypesSecondary"])
        assertEquals(2500, data["teamEntryFee"])
        assertEquals(59.9, data["latitude"])
        assertEquals("Beach 3", data["locationName"])
        assertEquals(listOf(true, true, false, true), listOf(data["public"], data["publicShowAdmin"], data["publicOpenAccess"], data["publicNotifyNearby"]))
        assertEquals(true, data["adminIsAttending"])
        assertEquals(listOf(true, false, true, true, false), listOf("allowPlusOnes", "allowNonplayers", "waitlistOn", "hidePlayerCounts", "hideAttendees").map { data[it] })
        assertEquals("organizations/o1", data["organization"])
        // Base64.DEFAULT matches the encoding the payload is expected to carry.
        assertEquals(Base64.encodeToString(jpeg, Base64.DEFAULT), data["eventImageDataBase64"])
        val invites = calls[1].data as Map<*, *>
        assertEquals("games/new1", invites["gamePath"])
        assertEquals("players/$uid", invites["inviterPath"])
        assertEquals(listOf("players/bob"), invites["knownInviteePaths"])
        controller.pause().stop().destroy() // its sign-in listener would answer later tests' sign-ins
    }
}
