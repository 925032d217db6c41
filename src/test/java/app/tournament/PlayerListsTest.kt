package app.tournament

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.MenuItemImpl
import app.dispatch.SignInHelpers
import app.jalrivik.PlayerDirectory
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Player lists (J38): the user's lists are shown by name; "Create List" opens the name dialog, whose
// name goes to playerlists-addOrEditList before the dialog closes; a blank name is refused.
@RunWith(RobolectricTestRunner::class)
class PlayerListsTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun createDialog(): Pair<MyPlayerListsFragment, EditPlayerListDialog> {
        FirebaseAuth.getInstance().signInWithEmail("kai@example.com")
        // Screens left from earlier tests hear the sign-in and set their own session path first.
        shadowOf(Looper.getMainLooper()).idle()
        SignInHelpers.userDocPath = "players/kai"
        FirebaseFunctions.clearCalls()
        PlayerDirectory.players = ArrayList()
        FirebaseFirestore.getInstance().apply {
            clearAll()
            document("players/kai/playerlists/l1").set(mapOf("name" to "Sunday", "uppername" to "SUNDAY", "playerPaths" to listOf("players/ann")))
            document("players/kai/playerlists/l2").set(mapOf("name" to "beach", "uppername" to "BEACH", "playerPaths" to emptyList<String>()))
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val lists = MyPlayerListsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, lists).commitNow()
        activity.onCreatePanelMenu(android.view.Window.FEATURE_OPTIONS_PANEL, androidx.appcompat.view.menu.MenuBuilder(activity))
        idle()
        val menu = lists.menu!!
        ((0 until menu.size()).map { menu.getItem(it) }.single { it.title == "Create List" } as MenuItemImpl).invoke()
        idle()
        return lists to activity.supportFragmentManager.findFragmentByTag("create_new_list_frag") as EditPlayerListDialog
    }

    @Test
    fun aNewListIsCreatedFromTheListsScreen() {
        val (lists, dialog) = createDialog()
        assertEquals(listOf("beach", "Sunday"), lists.lists.map { it.name })
        dialog.listNameInput.setText(" Tuesday group ")
        dialog.createButton.performClick()
        idle()
        val call = FirebaseFunctions.getCalls().single()
        assertEquals("playerlists-addOrEditList", call.name)
        assertEquals(mapOf("playerPath" to "players/kai", "name" to "Tuesday group"), call.data)
        assertNull(lists.parentFragmentManager.findFragmentByTag("create_new_list_frag"))
    }

    @Test
    fun aBlankNameIsRefused() {
        val (_, dialog) = createDialog()
        dialog.listNameInput.setText("   ")
        dialog.createButton.performClick()
        idle()
        assertEquals("Name cannot be empty.", dialog.requireView().findViewById<android.widget.TextView>(com.kg.torvevik.R.id.label_view).text.toString())
        assertTrue(FirebaseFunctions.getCalls().isEmpty())
    }
}
