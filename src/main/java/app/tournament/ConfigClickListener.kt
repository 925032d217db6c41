/*
 * Handles clicks on the notification settings screen, with inata choosing the action: 0 handles
 * the location permission button, 1 opens the player list chooser, and any other value shows an
 * explanation dialog.
 */
package app.tournament

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.ArrayAdapter
import app.jalrivik.PlayerDirectory
import app.compat.ColorCompat
import app.dialogs.AuthTaskContinuation
import com.kg.torvevik.R
import com.kg.torvevik.ui.NotificationsConfigActivity

class ConfigClickListener(private val activity: NotificationsConfigActivity, private val inata: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (inata) {
            0 -> {
                // With precise location already granted, the button is no longer needed and is
                // hidden.
                val locPermission: Boolean = if (ColorCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    true
                } else {
                    false
                }
                if (locPermission) {
                    activity.getLocPermissionButton().visibility = View.GONE
                } else if (ColorCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // Only approximate location was granted: precise location is turned on in the
                    // app's settings.
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    intent.data = Uri.fromParts("package", activity.packageName, null)
                    activity.startActivity(intent)
                } else {
                    // With neither location permission granted, the activity's onReady handles the
                    // next step.
                    activity.onReady()
                }
            }

            1 -> {
                // Ignored while the spinner is waiting for focus.
                if (activity.getPlayerListSpinner().awaitingFocus) return
                val allLists = PlayerDirectory.players
                // The message tells a list that is still loading apart from no lists existing.
                if (allLists.isEmpty()) {
                    val msg = if (PlayerDirectory.loading) "Player lists not loaded yet; please try again shortly." else "You have not created any player lists yet."
                    val frag = AuthTaskContinuation.Companion.newMessageDialog(msg, "Select Player List")
                    frag.show(activity.supportFragmentManager, "nc_no_playerlists")
                    return
                }
                // Stored before the adapter is built from the same list, so adapter positions
                // match indexes in playerLists.
                activity.playerLists = allLists
                activity.getPlayerListSpinner().setAdapter(ArrayAdapter<String>(activity, R.layout.standard_spinner_item, allLists.map { it.name }))
                activity.getPlayerListSpinner().listener = activity
                // The activity becomes the spinner's listener before performSelectionClick is
                // called.
                activity.getPlayerListSpinner().performSelectionClick()
            }

            else -> {
                // Explains the low-priority notification toggle; the tag identifies the dialog in
                // the fragment manager.
                val frag = AuthTaskContinuation.Companion.newMessageDialog("Flip this on to avoid getting notifications for less-critical updates including when someone plans to attend, can no longer attend, etc.\n\n(You'll still get them for events you organize.)", "@volleybot Notifications")
                frag.show(activity.supportFragmentManager, "minvbnotinfo")
            }
        }
    }
}
