/*
 * Checks the Invites tab's bulk decline flow against an in-memory Firestore and a recording
 * FirebaseFunctions. Seeded data links kai's invitelist to an invitation document, the inviter's
 * player document and the event. The row is selected by a real touch in Edit mode, and Done opens
 * the decline dialog. The dialog's first bulkDecline is made to fail, the error is dismissed, and
 * a second decline sends the expected payload.
 */
package app.tournament

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.tournament.MainScreens.idle
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import com.kg.torvevik.ViewTaps
import com.kg.torvevik.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

// Invites inbox (J31): the Invites & DMs tab lists players/{uid}/invitations as "… invited you to
// join …" rows; Edit, a tap on an invite's box (it selects the row) and Done open the decline
// dialog; a failed decline shows its error with OK, which hides it; confirm calls bulkDecline with
// the selected invite and closes.
@RunWith(RobolectricTestRunner::class)
class InvitesBulkDeclineTest {
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aSelectedInviteIsBulkDeclined() {
        val me = MainScreens.signIn()
        val db = FirebaseFirestore.getInstance()
        val now = System.currentTimeMillis()
        // The invitations tab reads entries through this list of invitation paths, so without it
        // the seeded invitation would not appear.
        db.document(me).update("invitelist", listOf("$me/invitations/g1"))
        db.document("players/ann").set(mapOf("name" to "Ann", "username" to "ann"))
        // The invitation document is keyed per inviter; the payload asserted below expects
        // "g1_ann_0", built from the document id g1, the inviter's id ann and division 0.
        db.document("$me/invitations/g1").set(mapOf("from_ann" to mapOf("from" to "players/ann", "gamePath" to "games/g1", "division" to 0L)))
        db.document("games/g1").set(mapOf("title" to "Sunday doubles", "timestart" to Timestamp(Date(now + 86_400_000)),
            "timeend" to Timestamp(Date(now + 90_000_000)), "minPlayerCount" to 4L, "maxPlayerCount" to 8L, "gameType" to 0L,
            "genderType" to 0L, "gameLevel" to 0L, "public" to true))
        val controller = MainScreens.start()
        val activity = controller.get()
        activity.bottomNavigationView.selectedItemId = R.id.menu_invites
        idle()
        val invites = MainScreens.shown(activity) as InvitesFragment
        // The declined tab's label is checked first, to confirm the invites screen was inflated.
        assertEquals("Declined", invites.requireView().findViewById<TextView>(R.id.dd_tab).text.toString())
        val row = MainScreens.row(invites.getGameTable(), 0) as PlayerRowHolder
        // The row names the inviter by username ("ann"), not by display name ("Ann").
        assertEquals("ann invited you to join Sunday doubles", row.nameText.text.toString())
        ViewTaps.assertOnScreen(row.avatar) // the inviter's picture, beside the invite's text
        ViewTaps.assertApart(row.avatar, row.nameText)

        MainScreens.tapMenu(activity, "Edit")
        val box = (MainScreens.row(invites.getGameTable(), 0) as PlayerRowHolder).selectCheckBox
        // The events go to the checkbox's parent at the box's centre in the parent's own
        // coordinates (box.left/top), so the row's touch handling is tested as a finger would use
        // it, not just the box's click.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) // a finger on the box, within its row
            (box.parent as View).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, box.left + box.width / 2f, box.top + box.height / 2f, 0))
        idle()
        assertTrue((MainScreens.row(invites.getGameTable(), 0) as PlayerRowHolder).selectCheckBox.isChecked)
        MainScreens.tapMenu(activity, "Done")

        val dialog = activity.supportFragmentManager.findFragmentByTag("ivfrg_bulkdeclinedlog") as DeclineInvitesDialog
        // The count in the text comes from the one checked row.
        assertEquals("Are you sure you want to decline 1 invite?", (dialog.binding!!.thirdView as TextView).text.toString())
        assertEquals(listOf("Decline", "Remove from recurring"), listOf(dialog.binding!!.firstView, dialog.binding!!.fourthView)
            .map { (it as TextView).text.toString() })
        val ok = dialog.binding!!.secondView
        // Before any failure, the error OK button is hidden.
        assertFalse(ok.isShown)
        // The next bulkDecline call is queued to fail with FAILED_PRECONDITION, so the first
        // Decline must show this message.
        FirebaseFunctions.answerNext("bulkDecline", FirebaseFunctionsException("Invite not found.", FirebaseFunctionsException.Code.FAILED_PRECONDITION, null))
        ViewTaps.tap(dialog.requireView(), "Decline")
        idle()
        ViewTaps.find(dialog.requireView(), "Invite not found.")
        ViewTaps.tap(dialog.requireView(), "OK")
        // Tapping OK must hide the error again, leaving the dialog usable for a retry.
        assertFalse(ok.isShown)
        ViewTaps.tap(dialog.requireView(), "Decline")
        idle()
        // last() is used because the failed first call is also recorded.
        val call = FirebaseFunctions.getCalls().last()
        assertEquals("bulkDecline", call.name)
        // notiUsername is "kai" because signIn writes that username to the player document;
        // removeFromRecurring stays false since that choice was never tapped.
        assertEquals(mapOf("playerPath" to me, "invitationPaths" to listOf("g1_ann_0"), "removeFromRecurring" to false, "notiUsername" to "kai"), call.data)
        // Dismissal may still be in progress or already done when this runs, so either state
        // passes.
        assertTrue(dialog.isRemoving || !dialog.isAdded)
        controller.pause().stop().destroy()
    }
}
