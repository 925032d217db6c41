package app.tournament

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.model2.Event
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.kg.torvevik.AppLauncher
import com.kg.torvevik.MainActivity
import com.kg.torvevik.ViewTaps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

// My Events list (J12): the My Games tab lists the upcoming games of the player's gamelist, earliest
// first (not one whose event is deleted); after the gamelist changes, pull-to-refresh lists again only the games still to come, in
// time order (not one that ended 10 days ago); coming back to the app within 15 minutes of that
// does not load it again.
@RunWith(RobolectricTestRunner::class)
class MyEventsListTest {
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun pullToRefreshListsOnlyUpcomingGamesInTimeOrder() {
        ExploreScreen.game("me-late", 3 * 86_400_000L)
        ExploreScreen.game("me-soon", 86_400_000L)
        ExploreScreen.game("me-ended", -10 * 86_400_000L)
        ExploreScreen.game("me-next", 2 * 3_600_000L)
        AppLauncher.installProviders()
        FirebaseAuth.getInstance().signInWithEmail("kai@example.com")
        val player = FirebaseFirestore.getInstance().collection("players").document(FirebaseAuth.getInstance().currentUser!!.uid)
        player.set(mapOf("username" to "kai", "gamelist" to listOf("games/me-late", "games/me-gone", "games/me-soon"))) // me-gone: deleted
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        ExploreScreen.idle()
        val list = controller.get().supportFragmentManager.primaryNavigationFragment as GameListFragment2
        fun listed() = list.games.map { (it.game as Event).docPath }
        assertEquals(listOf("games/me-soon", "games/me-late"), listed())
        // A My Events row holds its texts with no empty line: one line for each filled text at most.
        val row = MainScreens.row(list.getGameTable(), 0).itemView
        assertTrue(row.height <= ExploreScreen.texts(row).count { it.isNotBlank() } * ViewTaps.find(row, "0/8 players").height)

        player.update(mapOf<String, Any>("gamelist" to listOf("games/me-late", "games/me-ended", "games/me-soon", "games/me-next")))
        ExploreScreen.idle()
        val swipe = list.getSwipeLayout()
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        ExploreScreen.idle()
        assertEquals(listOf("games/me-next", "games/me-soon", "games/me-late"), listed())
        assertEquals(3, list.getGameTable().adapter!!.itemCount)

        // Back in the foreground within 15 minutes of that refresh, the list is not loaded again.
        player.update(mapOf<String, Any>("gamelist" to listOf("games/me-late")))
        ExploreScreen.idle()
        controller.pause().stop().restart().start().resume()
        ExploreScreen.idle()
        assertEquals(listOf("games/me-next", "games/me-soon", "games/me-late"), listed())
        controller.pause().stop().destroy()
    }

    // A My Events row shows its attendees' pictures, stored where Edit Profile saves them.
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aMyEventsRowShowsItsAttendeesPictures() {
        MainScreens.signIn(mapOf("gamelist" to listOf("games/pics")))
        ExploreScreen.game("pics", 86_400_000L)
        val attendees = listOf("players/pic-ann", "players/pic-bob") // not the player's own, which a later test's profile shows
        FirebaseFirestore.getInstance().document("games/pics").update(mapOf<String, Any>("attendeePaths" to attendees))
        val png = java.io.ByteArrayOutputStream().also { android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
            .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        for (player in attendees) FirebaseStorage.getInstance().getReference("$player/profile.jpg").putBytes(png)
        val controller = MainScreens.start()
        val list = MainScreens.shown(controller.get()) as GameListFragment2
        // The stub's downloads can end before the rows are first laid out: a pull to refresh binds the shown rows again.
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(list.getSwipeLayout()) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        ExploreScreen.idle()
        assertEquals(2, (MainScreens.row(list.getGameTable(), 0) as GameRowViewHolder).attendeePhotos.childCount)
        controller.pause().stop().destroy()
    }

    // A row bound first to a pending game and then reused for a full one drops the pending help icon.
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aReusedRowDropsThePendingIcon() {
        MainScreens.signIn(mapOf("gamelist" to listOf("games/pending", "games/full")))
        ExploreScreen.game("pending", -1_800_000L) // started half an hour ago, 0 of 4 players
        ExploreScreen.game("full", 86_400_000L)
        FirebaseFirestore.getInstance().document("games/full").update(mapOf<String, Any>("maxPlayerCount" to 1L, "confirmedPlayerCount" to 1L))
        val controller = MainScreens.start()
        val table = (MainScreens.shown(controller.get()) as GameListFragment2).getGameTable()
        val row = MainScreens.row(table, 1) as GameRowViewHolder
        assertTrue(ViewTaps.find(row.itemView, "Now (not happening)").isShown)
        assertTrue(row.statusIcon.drawable != null)
        table.adapter!!.bindViewHolder(row, 0) // the row reused for the full game, listed first
        assertTrue(ViewTaps.find(row.itemView, "1/1 players").isShown)
        assertEquals(null, row.statusIcon.drawable)
        controller.pause().stop().destroy()
    }

    // A game that runs past midnight in its own zone is a long event and its row shows its date
    // range, also on a device whose zone puts its start and end on one day.
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aGamePastMidnightInItsZoneShowsItsDateRange() {
        val deviceZone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        try {
            MainScreens.signIn(mapOf("gamelist" to listOf("games/late-night")))
            ExploreScreen.game("late-night", 86_400_000L)
            val la = TimeZone.getTimeZone("America/Los_Angeles")
            // 21:00 in Los Angeles, two days on, for six hours: both ends fall on one UTC day.
            val start = Calendar.getInstance(la).apply {
                add(Calendar.DATE, 2); set(Calendar.HOUR_OF_DAY, 21); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
            }.time
            val end = Date(start.time + 6 * 3_600_000L)
            FirebaseFirestore.getInstance().document("games/late-night").update(mapOf<String, Any>(
                "timestart" to Timestamp(start), "timeend" to Timestamp(end), "tzId" to "America/Los_Angeles"))
            val controller = MainScreens.start()
            val list = MainScreens.shown(controller.get()) as GameListFragment2
            val row = MainScreens.row(list.getGameTable(), 0) as GameRowViewHolder
            fun format(pattern: String, date: Date) = SimpleDateFormat(pattern, Locale.getDefault()).apply { timeZone = la }.format(date)
            assertEquals(format("E, MMM d", start) + " - " + format("MMM d", end), row.startDate.text.toString())
            controller.pause().stop().destroy()
        } finally {
            TimeZone.setDefault(deviceZone)
        }
    }
}
