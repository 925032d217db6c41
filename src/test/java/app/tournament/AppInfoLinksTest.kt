package app.tournament

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.kg.torvevik.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// App info and feedback links (J11): each link of the App Info dialog acts through SettingsLinkClickListener.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppInfoLinksTest {
    @Test
    fun linksMailRateAndCopyOrShowTheAddressWithoutAMailApp() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = ErrorDialogFragment()
        dialog.show(activity.supportFragmentManager, "appInfo")
        shadowOf(Looper.getMainLooper()).idle()
        val root = dialog.requireView()

        root.findViewById<Button>(R.id.feedbackButton).performClick()
        assertEquals("Please send to feedback@app.example", dialog.errorLabel.text.toString())

        root.findViewById<Button>(R.id.rateButton).performClick()
        assertEquals("", dialog.errorLabel.text.toString())
        assertEquals("market://details?id=" + activity.packageName, shadowOf(activity).nextStartedActivity.data.toString())

        root.findViewById<Button>(R.id.copyLinkButton).performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("https://app-link.example/", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
