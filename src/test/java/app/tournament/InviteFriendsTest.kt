package app.tournament

import app.jalrivik.PlayerViewHolder
import app.searchclient.SearchIndex
import app.tournament.MainScreens.idle
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.kg.torvevik.MainActivity
import com.kg.torvevik.ViewTaps
import com.kg.torvevik.ui.GameInviteActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.util.Date

// Invite people to an event (J23): from My Games, the event's menu Invite opens the invite screen;
// the player's connections are listed, two tapped rows are selected, a third player is found by
// name in the users' search index and tapped, and Send sends the three to sendInvites for the event.
// On a phone-sized screen a picked row shows its name, @handle and selected mark.
@RunWith(RobolectricTestRunner::class)
class InviteFriendsTest {
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun twoConnectionsAndAFoundPlayerAreInvitedFromTheEventMenu() {
        val me = MainScreens.signIn(mapOf("gamelist" to listOf("games/g1")))
        val controller = openEvent(me)
        val activity = controller.get()
        MainScreens.tapMenu(activity, "Invite")

        val invite = MainScreens.started(activity, GameInviteActivity::class.java)
        assertEquals("Invite More People", invite.supportActionBar!!.title) // its own title, not the create flow's "Wrapping Up"
        val picker = (invite.supportFragmentManager.primaryNavigationFragment as InviteFriendsFragment).invitePresenter!!
        for (name in listOf("Ann Lee", "Bob Sand")) {
            (MainScreens.rowWith(picker.recyclerView, name) as PlayerViewHolder).itemView.performClick()
        }
        idle()
        val list = picker.recyclerView
        val ann = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
            .filterIsInstance<PlayerViewHolder>().first { it.nameLabel.text.toString() == "Ann Lee" }
        listOf(ann.nameLabel, ann.usernameLabel, ViewTaps.find(ann.itemView, "Selected")).forEach { ViewTaps.assertOnScreen(it) }
        assertEquals("@ann", ann.usernameLabel.text.toString())
        ViewTaps.assertApart(ann.nameLabel, ann.usernameLabel)
        // A player who is no connection is found by the typed name in the users' search index.
        SearchIndex.put("allusers", "eve", mapOf("name" to "Eve Moss", "username" to "evem"))
        assertEquals(android.view.View.VISIBLE, picker.searchInput.visibility)
        picker.searchInput.setText("eve")
        val until = System.currentTimeMillis() + 5000
        while (picker.matchedSuggestions.isEmpty() && System.currentTimeMillis() < until) { Thread.sleep(20); org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)) }
        (MainScreens.rowWith(picker.recyclerView, "Eve Moss") as PlayerViewHolder).itemView.performClick()
        FirebaseFunctions.clearCalls()
        MainScreens.tapMenu(invite, "Send")
        val call = FirebaseFunctions.getCalls().single()
        assertEquals("sendInvites", call.name)
        val data = call.data as Map<*, *>
        assertEquals("games/g1", data["gamePath"])
        assertEquals(listOf("players/ann", "players/bob", "players/eve"), data["knownInviteePaths"])
        assertEquals(emptyList<String>(), data["unknownInviteePhones"])
        controller.pause().stop().destroy()
    }

    // A picked list counts its players, not itself; its member pictures open Adjust Selection; after
    // Back and leaving, Invite opens again.
    @Test
    fun inviteOpensAgainAfterAdjustSelection() {
        val me = MainScreens.signIn(mapOf("gamelist" to listOf("games/g1")))
        FirebaseFirestore.getInstance().document("$me/playerlists/l1").set(mapOf("name" to "Sunday", "uppername" to "SUNDAY",
            "playerPaths" to listOf("players/ann", "players/bob")))
        val activity = openEvent(me).get()
        MainScreens.tapMenu(activity, "Invite")
        val invite = Robolectric.buildActivity(GameInviteActivity::class.java, shadowOf(activity).nextStartedActivity).setup().also { idle() }
        val picker = (invite.get().supportFragmentManager.primaryNavigationFragment as InviteFriendsFragment).invitePresenter!!
        for (name in listOf("Sunday", "Cal Ray")) (MainScreens.rowWith(picker.recyclerView, name) as PlayerViewHolder).itemView.performClick()
        idle()
        assertEquals("3 players selected", picker.countLabel.text.toString()) // Ann, Bob (the list's) and Cal: the list is no player
        (MainScreens.rowWith(picker.recyclerView, "Sunday") as PlayerViewHolder).clusterView!!.performClick()
        idle()
        assertEquals("Adjust Selection", invite.get().supportActionBar!!.title)
        invite.get().onBackPressed()
        idle()
        invite.pause().stop().destroy()
        MainScreens.tapMenu(activity, "Invite")
        MainScreens.started(activity, GameInviteActivity::class.java)
    }

    private fun openEvent(me: String): ActivityController<MainActivity> {
        val db = FirebaseFirestore.getInstance()
        val now = System.currentTimeMillis()
        db.document("games/g1").set(mapOf("title" to "Sunday doubles", "timestart" to Timestamp(Date(now + 86_400_000)),
            "timeend" to Timestamp(Date(now + 90_000_000)), "minPlayerCount" to 4L, "maxPlayerCount" to 8L, "gameType" to 0L,
            "genderType" to 0L, "gameLevel" to 0L, "public" to false, "attendeePaths" to listOf(me), "organizer" to me))
        for ((id, name) in listOf("ann" to "Ann Lee", "bob" to "Bob Sand", "cal" to "Cal Ray")) {
            db.document("players/$id").set(mapOf("name" to name, "username" to id))
            db.document("$me/connections/$id").set(mapOf("lastConnectTime" to Timestamp(Date(now - 1000))))
        }
        return MainScreens.start().also {
            MainScreens.row((MainScreens.shown(it.get()) as GameListFragment2).getGameTable(), 0).itemView.performClick()
            idle()
        }
    }
}
