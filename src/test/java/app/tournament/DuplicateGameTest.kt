package app.tournament

import android.content.Intent
import android.os.Looper
import app.dispatch.SignInHelpers
import app.model2.Event
import com.google.firebase.FirebaseApp
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.storage.FirebaseStorage
import com.kg.torvevik.R
import com.kg.torvevik.ui.DuplicateGameActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date

// Duplicate an event one week later (J18): the create form opens pre-filled a week on; Next keeps the
// event's location and visibility, and Create sends the new times to gamecreateedit-createGame.
@RunWith(RobolectricTestRunner::class)
class DuplicateGameTest {
    @Test
    fun duplicateIsCreatedOneWeekLater() {
        val week = 604_800_000L
        val start = System.currentTimeMillis() + 86_400_000L
        val event = Event().apply {
            updateFromMap(mapOf("title" to "Sunday doubles", "timestart" to Timestamp(Date(start)), "timeend" to Timestamp(Date(start + 7_200_000)),
                "minPlayerCount" to 4L, "maxPlayerCount" to 8L, "gameType" to 0L, "genderType" to 0L, "gameLevel" to 0L,
                "public" to true, "latitude" to 59.9, "longitude" to 10.7, "locationName" to "Beach 3"))
            docPath = "games/g1"
        }
        val app = RuntimeEnvironment.getApplication()
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        val photo = java.io.ByteArrayOutputStream().also { android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        FirebaseStorage.getInstance().reference.child("${event.eventPath}/photo.jpg").putBytes(photo.toByteArray())
        FirebaseAuth.getInstance().signInWithEmail("kai@example.com")
        SignInHelpers.userDocPath = "players/kai"
        val activity = Robolectric.buildActivity(DuplicateGameActivity::class.java, Intent(app, DuplicateGameActivity::class.java).putExtra("BV_GAME", event)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val form = activity.supportFragmentManager.primaryNavigationFragment as PlayerFilterFragment
        assertEquals(start + week, form.startDate.time)
        assertEquals(start + week + 7_200_000, form.endDate.time)
        assertEquals("Sunday doubles", form.titleInput.text.toString())
        form.submitButton().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val wrapUp = activity.supportFragmentManager.primaryNavigationFragment as CreateGameFragment
        assertEquals("Beach 3", wrapUp.locationButton.location?.label)
        assertEquals(true, wrapUp.publicSwitch.isChecked)
        FirebaseFunctions.clearCalls()
        shadowOf(activity).clickMenuItem(R.id.action_create)
        shadowOf(Looper.getMainLooper()).idle()
        val call = FirebaseFunctions.getCalls().single()
        assertEquals("gamecreateedit-createGame", call.name)
        val data = call.data as Map<*, *>
        assertEquals(start + week, data["timestartMilli"])
        assertEquals(start + week + 7_200_000, data["timeendMilli"])
        assertEquals("Sunday doubles", data["title"])
        assertEquals(true, data["public"])
        assertEquals(59.9, data["latitude"])
    }
}
