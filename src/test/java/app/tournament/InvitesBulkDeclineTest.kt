package app.tournament

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.dispatch.SignInHelpers
import app.jalrivik.BeachDataCache
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenu
import org.robolectric.fakes.RoboMenuItem
import java.util.Date

// Invites inbox (J31): the Invites tab lists players/{uid}/invitations; Edit, a tapped invite and
// Done open the decline dialog, whose confirm calls bulkDecline with the selected invite and closes.
@RunWith(RobolectricTestRunner::class)
class InvitesBulkDeclineTest {
    @Test
    fun aSelectedInviteIsBulkDeclined() {
        com.kg.torvevik.AppLauncher.installProviders()
        val db = FirebaseFirestore.getInstance().apply { clearAll() }
        BeachDataCache.reset()
        FirebaseAuth.getInstance().signInWithEmail("kai@example.com")
        val me = "players/${FirebaseAuth.getInstance().currentUser!!.uid}"
        SignInHelpers.userDocPath = me
        val now = System.currentTimeMillis()
        db.document(me).set(mapOf("name" to "Kai", "username" to "kai", "invitelist" to listOf("$me/invitations/g1")))
        db.document("players/ann").set(mapOf("name" to "Ann", "username" to "ann"))
        db.document("$me/invitations/g1").set(mapOf("from_ann" to mapOf("from" to "players/ann", "gamePath" to "games/g1", "division" to 0L)))
        db.document("games/g1").set(mapOf("timestart" to Timestamp(Date(now + 86_400_000)), "timeend" to Timestamp(Date(now + 90_000_000)),
            "minPlayerCount" to 4L, "maxPlayerCount" to 8L, "gameType" to 0L, "genderType" to 0L, "gameLevel" to 0L, "public" to true))
        BeachDataCache.startListening()
        shadowOf(Looper.getMainLooper()).idle()
        FirebaseFunctions.clearCalls()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val invites = InvitesFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, invites).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("games/g1"), invites.games.map { (it as InvitationItem).invitation.game })

        val menu = RoboMenu(activity)
        invites.onCreateOptionsMenu(menu, activity.menuInflater)
        fun tap(title: String) = (0 until menu.size()).map { menu.getItem(it) as RoboMenuItem }.first { it.title == title }.click()
        tap("Edit")
        val list = invites.getGameTable()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        tap("Done")
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = activity.supportFragmentManager.findFragmentByTag("ivfrg_bulkdeclinedlog") as DeclineInvitesDialog
        assertEquals("Are you sure you want to decline 1 invite?", (dialog.binding!!.thirdView as TextView).text.toString())
        dialog.binding!!.firstView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val call = FirebaseFunctions.getCalls().single()
        assertEquals("bulkDecline", call.name)
        assertEquals(mapOf("playerPath" to me, "invitationPaths" to listOf("g1_ann_0"), "removeFromRecurring" to false, "notiUsername" to "kai"), call.data)
        assertTrue(dialog.isRemoving || !dialog.isAdded)
    }
}
