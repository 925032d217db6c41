package app.tournament

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import app.qr.QrCodeFragment
import app.tournament.MainScreens.idle
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.kg.torvevik.MainActivity
import com.kg.torvevik.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date

// View a player profile (J34): from the Profile tab's connections, a tapped connection opens that
// player's profile with their name, username, games played and played-with count, bio and
// organizations, its menu offers the player actions, its mutual-players button opens the Mutual
// Players list, and a tap on the photo opens the photo viewer. The own profile shows its name and
// username apart and no Mutual Players heading, no empty bio or organizations and no spinning
// connections loader, keeps its data and buttons when the Profile tab
// is left and shown again or gone Back to, its QR button shows the profile link as a QR code, and
// the bar shows each screen's title.
@RunWith(RobolectricTestRunner::class)
class ViewProfileTest {
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aConnectionsProfileShowsTheirDataActionsAndPhoto() {
        // The photo store is reached through the default app (the store itself is in memory).
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty())
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("test").build())
        val me = MainScreens.signIn(mapOf("gamesPlayed" to 4L))
        val db = FirebaseFirestore.getInstance()
        db.document("players/ann").set(mapOf("name" to "Ann Dune", "username" to "ann"))
        db.document("$me/connections/ann").set(mapOf("numGamesPlayedTogether" to 2L)) // ann: played with both
        db.document("players/bob").set(mapOf("name" to "Bob Sand", "username" to "bob", "gamesPlayed" to 12L, "bio" to "Blocker",
            "orgsAdminOf" to listOf("organizations/o1")))
        db.document("organizations/o1").set(mapOf("name" to "Sand Club", "handle" to "sandclub"))
        db.document("players/bob/connections/ann").set(mapOf("numGamesPlayedTogether" to 3L))
        db.document("players/bob/connections/cal").set(mapOf("numGamesPlayedTogether" to 0L))
        db.document("$me/connections/bob").set(mapOf("lastConnectTime" to Timestamp(Date())))
        val controller = MainScreens.start()
        val activity = controller.get()
        val b = openConnectionsProfile(activity, "Bob Sand").binding
        assertEquals("Bob Sand", b.name.text.toString())
        assertEquals("@bob", b.username.text.toString())
        assertEquals("12", b.gamesPlayed.text.toString())
        assertEquals("1", b.connections.text.toString())
        assertTrue(b.about.isShown && b.orgsLoader.visibility == View.GONE)
        assertEquals(2, b.bgOrgsView.indexOfChild(b.orgsLoader)) // "Organizations", the org's row, then the (hidden) loader
        listOf("Sand Club", "@sandclub").forEach { com.kg.torvevik.ViewTaps.assertOnScreen(com.kg.torvevik.ViewTaps.find(b.bgOrgsView, it)) }
        assertFalse(listOf(b.changeLog, b.playerLists, b.userSettings).any { it.isShown }) // the own profile's buttons
        val menu = activity.window.decorView.findViewById<Toolbar>(androidx.appcompat.R.id.action_bar).menu
        assertEquals(listOf("Remove from Connections", "Send Message", "Mute/Block...", "Report..."),
            (0 until menu.size()).map { menu.getItem(it).title.toString() })

        b.mutualPlayedWithButt.performClick()
        idle()
        val mutuals = (MainScreens.shown(activity) as MutualsFragment).requireView()
        com.kg.torvevik.ViewTaps.find(mutuals, "Mutual Players") // the list's heading
        assertEquals(emptyList<View>(), com.kg.torvevik.ViewTaps.wordless(mutuals))
        activity.onBackPressed()
        idle()
        b.imageView.performClick()
        idle()
        val viewer = MainScreens.shown(activity) as PhotoViewerFragment
        assertEquals(View.VISIBLE, viewer.requireView().findViewById<View>(R.id.displayImageSite).visibility)
        controller.pause().stop().destroy()
    }

    @Test
    fun ownProfileKeepsItsDataAndButtonsAndShowsItsLinkAsQrCode() {
        MainScreens.signIn()
        val controller = MainScreens.start()
        val activity = controller.get()
        fun title() = activity.supportActionBar!!.title.toString()
        activity.bottomNavigationView.selectedItemId = R.id.menu_myprof
        idle()
        assertEquals("Profile", title())
        activity.bottomNavigationView.selectedItemId = R.id.menu_invites
        idle()
        assertEquals("Invites & DMs", title())
        activity.bottomNavigationView.selectedItemId = R.id.menu_myprof
        idle()
        val profile = MainScreens.shown(activity) as ProfileFragment
        assertEquals("Profile", title())
        assertEquals("Kai", profile.binding.name.text.toString())
        com.kg.torvevik.ViewTaps.assertApart(profile.binding.name, profile.binding.username)
        assertFalse(profile.requireView().findViewById<View>(R.id.profile_label).isShown) // "Mutual Players": not on one's own profile
        // no bio, no organizations, no connections to load: none of their views shows
        assertFalse(listOf(profile.binding.about, profile.binding.orgsLoader, profile.binding.connectionsLoadIndicator,
            profile.requireView().findViewById<View>(R.id.profile_label_2)).any { it.isShown })
        com.kg.torvevik.ViewTaps.tap(profile.requireView(), "My Lists")
        idle()
        assertEquals("My Player Lists", title())
        activity.onBackPressed()
        idle()
        assertEquals("Kai", profile.binding.name.text.toString())
        profile.binding.locOk.performClick() // the QR button
        idle()
        val qr = activity.supportFragmentManager.findFragmentByTag("dloc") as QrCodeFragment
        val bitmap = ((qr.requireView() as ImageView).drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        val read = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))))
        assertEquals("https://profiles.example/kai", read.text)
        controller.pause().stop().destroy()
    }

    companion object {
        /** Profile tab, its connections button, then the connection's row: that player's profile. */
        fun openConnectionsProfile(activity: MainActivity, name: String): ProfileFragment {
            activity.bottomNavigationView.selectedItemId = R.id.menu_myprof
            idle()
            (MainScreens.shown(activity) as ProfileFragment).binding.changeLog.performClick()
            idle()
            val connections = MainScreens.shown(activity) as ConnectionsFragment
            MainScreens.rowWith(connections.connectionsTableRecyclerView, name).itemView.performClick()
            idle()
            return MainScreens.shown(activity) as ProfileFragment
        }
    }
}
