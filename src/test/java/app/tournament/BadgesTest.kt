package app.tournament

import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.TextView
import app.tournament.MainScreens.idle
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.kg.torvevik.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Badges (J35): an unseen badge on the player's document shows the new-badge dialog on the Profile
// tab with the badge's name and description, and the badge is taken off badgesUnseen; a badge
// tapped on the profile lists the earlier badges of its series.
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

    @Test
    fun aBadgeOpenedOnTheProfileListsTheEarlierBadgesOfItsSeries() {
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty())
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("test").build())
        MainScreens.signIn(mapOf("badges" to listOf(13L)))
        val db = FirebaseFirestore.getInstance()
        listOf("Rookie", "Regular", "Veteran").forEachIndexed { i, name -> db.document("badges/1${i + 1}").set(mapOf("name" to name)) }
        val controller = MainScreens.start()
        val activity = controller.get()
        activity.bottomNavigationView.selectedItemId = R.id.menu_myprof
        idle()
        (MainScreens.shown(activity) as ProfileFragment).badgeViews.single().performClick() // the badge on the profile
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("prof_badgedetail") as BadgeDetailFragment
        val b = dialog.binding!!
        assertEquals("Veteran", b.headerText.text.toString())
        // the earlier badges' rows, in order, above the (now hidden) loader in the stack; no progress section
        assertEquals(2, dialog.stackView.indexOfChild(b.progressBar))
        assertEquals(listOf("Rookie", "Regular"), (0..1).map { ((dialog.stackView.getChildAt(it) as ViewGroup).getChildAt(1) as TextView).text.toString() })
        assertFalse(b.progressBar.isShown || b.contentView.isShown || b.countText.isShown || b.leftButton.isShown)
        controller.pause().stop().destroy()
    }
}
