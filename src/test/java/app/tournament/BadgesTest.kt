package app.tournament

import android.graphics.Bitmap
import android.widget.TextView
import app.tournament.MainScreens.idle
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.kg.torvevik.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Badges (J35): an unseen badge on the player's document shows the new-badge dialog on the Profile
// tab with the badge's name and description, and the badge is taken off badgesUnseen.
@RunWith(RobolectricTestRunner::class)
class BadgesTest {
    @Test
    fun aNewBadgeIsShownAndMarkedSeen() {
        // The badge image is read through the default app (the store itself is in memory).
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty())
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("test").build())
        val me = MainScreens.signIn(mapOf("badgesUnseen" to listOf(101L, 205L)))
        val db = FirebaseFirestore.getInstance()
        db.document("badges/101").set(mapOf("name" to "First Serve", "description" to "Played your first game"))
        val png = java.io.ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        FirebaseStorage.getInstance().getReference("badges/101/main.png").putBytes(png.toByteArray())
        val controller = MainScreens.start()
        val activity = controller.get()
        activity.bottomNavigationView.selectedItemId = R.id.menu_myprof
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("prof_new_badgedetail") as BadgeDetailFragment
        assertEquals(101, dialog.badgeId)
        assertEquals("First Serve", dialog.binding!!.headerText.text.toString())
        assertEquals("Played your first game", (dialog.binding!!.destButton as TextView).text.toString())
        assertEquals(listOf(205L), db.dump()[me]!!["badgesUnseen"])
        controller.pause().stop().destroy()
    }
}
