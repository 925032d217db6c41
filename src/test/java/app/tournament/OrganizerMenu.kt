/*
 * open seeds games/g1 and the signed-in player's document, starts MainActivity, switches to My
 * Games, lays the list out at a fixed size so row 0 has a view holder, clicks that row and returns
 * the controller with the details fragment. tap then drives the options menu of whatever screen is
 * shown. idle runs pending main-looper work and follows each step that posts some.
 */
package app.tournament

import android.os.Looper
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.recyclerview.widget.RecyclerView
import app.jalrivik.BeachDataCache
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.kg.torvevik.AppLauncher
import com.kg.torvevik.MainActivity
import com.kg.torvevik.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.Date

/**
 * The organizer's way to an event's menu: signed in as kai, with games/g1 (kai's, [fields] added)
 * in kai's game list, MainActivity opens on My Games; the event's row opens its details.
 */
object OrganizerMenu {
    /**
     * One day ahead, truncated to the whole minute: a time 42_500 ms past a minute loses those
     * 42_500 ms. It is computed once, so every open in a run uses the same start.
     */
    val start = Date(System.currentTimeMillis() + 86_400_000L).let { Date(it.time - it.time % 60_000) }

    fun open(fields: Map<String, Any?> = emptyMap()): Pair<ActivityController<MainActivity>, EventDetailsFragment> {
        AppLauncher.installProviders()
        FirebaseAuth.getInstance().signInWithEmail("kai@example.com")
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val db = FirebaseFirestore.getInstance()
        // fields is added last with +, so any key in it replaces the default of the same name.
        db.collection("games").document("g1").set(mapOf(
            "title" to "Sunday doubles", "timestart" to Timestamp(start), "timeend" to Timestamp(Date(start.time + 7_200_000)),
            "minPlayerCount" to 4L, "maxPlayerCount" to 8L, "gameType" to 0L, "genderType" to 0L, "gameLevel" to 0L,
            "public" to true, "latitude" to 59.9, "longitude" to 10.7, "locationName" to "Beach 3",
            "admin" to "players/$uid", "attendeePaths" to listOf("players/$uid")) + fields)
        db.collection("players").document(uid).set(mapOf("username" to "kai", "gamelist" to listOf("games/g1")))
        BeachDataCache.reset()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        activity.bottomNavigationView.selectedItemId = R.id.menu_mygames
        idle()
        val list = (activity.supportFragmentManager.primaryNavigationFragment as GameListFragment2).getGameTable()
        // The list is not attached to a window, so it is measured and laid out by hand at
        // 1080x1920 to create the row view holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        row(list, 0).performClick()
        idle()
        return controller to activity.supportFragmentManager.primaryNavigationFragment as EventDetailsFragment
    }

    /**
     * The !! fails if the position was not laid out.
     */
    private fun row(list: RecyclerView, position: Int): View = list.findViewHolderForAdapterPosition(position)!!.itemView

    /** Taps the menu item titled [title] of the screen shown. */
    fun tap(activity: MainActivity, title: String) {
        // Rebuilding the menu first makes the shadow's optionsMenu match the screen now shown.
        activity.invalidateOptionsMenu()
        idle()
        val menu = shadowOf(activity).optionsMenu as MenuBuilder
        // single() fails if no item or more than one item has the title.
        val item = (0 until menu.size()).map { menu.getItem(it) }.single { it.title.toString() == title }
        menu.performItemAction(item, 0)
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
