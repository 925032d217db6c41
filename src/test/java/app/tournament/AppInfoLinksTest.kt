/*
 * Starts the full MainActivity for a signed-in player, opens the App Info dialog from the games
 * list menu, and presses its three buttons in turn. Feedback puts the address in the dialog's
 * error label, since no mail app is installed. Rate clears that label and starts a market details
 * intent for the app's package, and copy link puts a link on the clipboard.
 */
package app.tournament

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.widget.Button
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.kg.torvevik.AppLauncher
import com.kg.torvevik.MainActivity
import com.kg.torvevik.MenuTaps
import com.kg.torvevik.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// App info and feedback links (J11): the My Games tab's "App Info" menu item opens the dialog, and
// each of its links acts through SettingsLinkClickListener.
@RunWith(RobolectricTestRunner::class)
class AppInfoLinksTest {
    @Test
    fun linksMailRateAndCopyOrShowTheAddressWithoutAMailApp() {
        AppLauncher.installProviders()
        FirebaseAuth.getInstance().signInWithEmail("kai@example.com")
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        // The player document, keyed by the signed-in uid, exists before MainActivity starts.
        FirebaseFirestore.getInstance().document("players/$uid").set(mapOf("username" to "kai"))
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        val games = activity.supportFragmentManager.primaryNavigationFragment as GameListFragment2
        MenuTaps.tap(games.menu!!, "App Info")
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is looked up by its tag in the games fragment's parent manager.
        val dialog = games.parentFragmentManager.findFragmentByTag("gl_app_info") as ErrorDialogFragment
        val root = dialog.requireView()

        root.findViewById<Button>(R.id.feedbackButton).performClick()
        assertEquals("Please send to feedback@app.example", dialog.errorLabel.text.toString())

        root.findViewById<Button>(R.id.rateButton).performClick()
        // Rate clears the label the feedback button filled.
        assertEquals("", dialog.errorLabel.text.toString())
        assertEquals("market://details?id=" + activity.packageName, shadowOf(activity).nextStartedActivity.data.toString())

        root.findViewById<Button>(R.id.copyLinkButton).performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Item 0 of the primary clip holds the copied text.
        assertEquals("https://app-link.example/", clipboard.primaryClip!!.getItemAt(0).text.toString())
        controller.pause().stop().destroy()
    }
}
