package app.tournament

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.jalrivik.BeachDataCache
import app.jalrivik.ConnectionList
import app.jalrivik.PlayerDirectory
import app.jalrivik.PlayerRepository
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.kg.torvevik.AppLauncher
import com.kg.torvevik.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The steps the social job tests share: sign in, start MainActivity, tap menu items and rows. */
internal object MainScreens {
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Signs kai in with an empty store and the player's own document; gives the player's path. */
    fun signIn(fields: Map<String, Any?> = emptyMap()): String {
        AppLauncher.installProviders()
        FirebaseFirestore.getInstance().clearAll()
        BeachDataCache.reset()
        // The connections and lists directories outlive a test: they start empty again.
        ConnectionList.apply { loaded = false; needsReload = false; fetching = false; blockedIds = ArrayList(); connections = ArrayList()
            overflow = emptyList(); visibleEntries.clear(); entriesById.clear(); lastLoadSize = -1; cursor = null }
        PlayerDirectory.apply { players = ArrayList(); loading = false; loaded = false }
        PlayerRepository.playerCache.players.clear()
        FirebaseAuth.getInstance().signInWithEmail("kai@example.com")
        val me = "players/${FirebaseAuth.getInstance().currentUser!!.uid}"
        FirebaseFirestore.getInstance().document(me).set(mapOf("name" to "Kai", "username" to "kai") + fields)
        FirebaseFunctions.clearCalls()
        return me
    }

    fun start(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }

    fun shown(activity: MainActivity): Fragment? = activity.supportFragmentManager.primaryNavigationFragment

    /** Invites & DMs tab, then its DMs button: the conversations list. */
    fun openDms(activity: MainActivity): InvitesFragment {
        activity.bottomNavigationView.selectedItemId = com.kg.torvevik.R.id.menu_invites
        idle()
        val inbox = shown(activity) as InvitesFragment
        inbox.requireView().findViewById<android.view.View>(com.kg.torvevik.R.id.dm_tab).performClick()
        return inbox
    }

    /** Taps the action-bar (or overflow) item with [title], as the user does. */
    fun tapMenu(activity: AppCompatActivity, title: String) {
        idle()
        val bar = activity.window.decorView.findViewById<Toolbar>(androidx.appcompat.R.id.action_bar)
        val menu = bar.menu as MenuBuilder
        val item = (0 until menu.size()).map { menu.getItem(it) }.first { it.title.toString() == title }
        menu.performItemAction(item, 0)
        idle()
    }

    /** Lays the list out on a phone-sized screen so its rows exist. */
    fun <T : RecyclerView> laidOut(list: T): T = list.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    fun row(list: RecyclerView, position: Int): RecyclerView.ViewHolder = laidOut(list).findViewHolderForAdapterPosition(position)!!

    /** The shown row whose text views include [text]. */
    fun rowWith(list: RecyclerView, text: String): RecyclerView.ViewHolder =
        (0 until laidOut(list).childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.first { texts(it.itemView).contains(text) }

    private fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The activity [from] started last, created and shown. */
    fun <T : android.app.Activity> started(from: android.app.Activity, cls: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        org.junit.Assert.assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get().also { idle() }
    }
}
