package app.tournament

import android.content.Intent
import android.view.MenuItem
import androidx.core.os.bundleOf
import app.dispatch.SignInHelpers
import app.ui.helpers.AppComposeHelpers
import com.google.firebase.functions.FirebaseFunctions
import com.kg.torvevik.ui.NotificationsConfigActivity
import com.kg.torvevik.ui.ReportUserActivity
import com.kg.torvevik.ui.UserSettingsActivity

/**
 * Profile menu: 0 notification settings, 1 add or remove the player as a connection
 * ("connections-addRemoveConnection"), 2 user settings (request 2), 3 send a message, 4 mute or
 * block, 5 report.
 */
class ProfileMenuListener(private val fragment: ProfileFragment, private val kind: Int) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val context = fragment.requireContext()
        when (kind) {
            0 -> fragment.startActivity(Intent(context, NotificationsConfigActivity::class.java))
            1 -> {
                val me = SignInHelpers.userDocPath ?: return true
                val other = fragment.playerPath ?: return true
                // A connection with a connect time is removed; any other is made.
                val connect = fragment.connection?.lastConnectTime == null
                fragment.setLoading(true)
                FirebaseFunctions.getInstance().getHttpsCallable("connections-addRemoveConnection")
                    .call(hashMapOf("otherPlayerPath" to other, "playerPath" to me, "connect" to connect))
                    .continueWith(ConnectionTaskHandler(fragment))
            }
            2 -> fragment.startActivityForResult(
                Intent(context, UserSettingsActivity::class.java).putExtra("BV_PLAYER", fragment.profile), 2)
            3 -> fragment.playerPath?.let {
                AppComposeHelpers.createConversation(fragment.parentFragmentManager, arrayListOf(it), null, fragment)
            }
            4 -> {
                val settings = ConnectionSettingsFragment()
                // The dialog takes the other player's id, as the event screen's opponent menu passes it.
                settings.arguments = bundleOf("BV_OPPID" to fragment.playerPath?.substringAfter('/'), "BV_CNCTN" to fragment.connection,
                    "BV_CLOAD" to (fragment.connection == null))
                settings.show(fragment.parentFragmentManager, "prof_mute_block")
            }
            else -> fragment.startActivity(
                Intent(context, ReportUserActivity::class.java).putExtra("BV_PLAYER", fragment.profile))
        }
        return true
    }
}
