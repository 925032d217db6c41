package app.tournament

import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.dispatch.SignInHelpers
import app.model2.Event
import com.google.firebase.FirebaseApp
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import com.kg.torvevik.ui.EditGameActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

// Edit an event (J17): the edit screen opened from the event menu shows the event; Save Changes
// sends the edited form with the event's path to gamecreateedit-editGame.
@RunWith(RobolectricTestRunner::class)
class EditGameTest {
    @Test
    fun saveChangesSendsTheEditedEvent() {
        val start = System.currentTimeMillis() + 86_400_000L
        val event = Event().apply {
            updateFromMap(mapOf("title" to "Sunday doubles", "timestart" to Timestamp(Date(start)), "timeend" to Timestamp(Date(start + 7_200_000)),
                "minPlayerCount" to 4L, "maxPlayerCount" to 8L, "gameType" to 0L, "genderType" to 0L, "gameLevel" to 0L,
                "public" to true, "latitude" to 59.9, "longitude" to 10.7, "locationName" to "Beach 3", "detailsText" to "Bring water"))
            docPath = "games/g1"
        }
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // The event's photo (a download that fails hands the screen a null bitmap, which it does not take).
        val photo = java.io.ByteArrayOutputStream().also { android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        com.google.firebase.storage.FirebaseStorage.getInstance().reference.child("${event.eventPath}/photo.jpg").putBytes(photo.toByteArray())
        FirebaseAuth.getInstance().signInWithEmail("kai@example.com")
        SignInHelpers.userDocPath = "players/kai"
        FirebaseFunctions.clearCalls()
        val intent = Intent(RuntimeEnvironment.getApplication(), EditGameActivity::class.java).putExtra("BV_GAME", event)
        val activity = Robolectric.buildActivity(EditGameActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val form = activity.supportFragmentManager.fragments.filterIsInstance<EditGameFragment>().single()
        assertEquals("Sunday doubles", form.titleInput.text.toString())
        form.titleInput.setText("Sunday fours")
        form.submitButton().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val call = FirebaseFunctions.getCalls().single()
        assertEquals("gamecreateedit-editGame", call.name)
        val data = call.data as Map<*, *>
        assertEquals("players/kai", data["playerPath"])
        assertEquals("games/g1", data["gamePath"])
        assertEquals("Sunday fours", data["title"])
        assertEquals("Bring water", data["detailsText"])
        assertEquals(start, data["timestartMilli"])
        assertEquals(4, data["minPlayerCount"])
        assertEquals(8, data["maxPlayerCount"])
        assertEquals(true, data["public"])
        assertEquals(59.9, data["latitude"])
        assertEquals("Beach 3", data["locationName"])
        assertEquals(false, data.containsKey("eventImageDataBase64")) // the photo was not changed
    }
}
