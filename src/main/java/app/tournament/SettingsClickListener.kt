/*
 * Handles three clicks on the user settings screen, chosen by kind. Kind 0 shows a log-out
 * confirmation dialog. Kind 1 shows an account-deletion dialog that asks for the username. Any
 * other kind saves profile edits: it validates the trimmed name and username, leaves edit mode
 * when nothing changed, and otherwise marks the screen as saving. It then passes a
 * "savePlayerNames" map to the call chain, with a CallbackHandler on the settings activity
 * continuing from the result. Dialog answers are not handled here; each dialog carries its own
 * tag.
 */
package app.tournament

import android.view.View
import com.kg.torvevik.ui.UserSettingsActivity
import app.model2.DialogFactory
import app.handlers2.CallbackHandler
import io.ktor.utils.io.internal.p_2

class SettingsClickListener(val activity: UserSettingsActivity, val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val settings = activity
        when (kind) {
            0 -> {
                val msg = DialogFactory.newMessageDialog("Are you sure you want to log out?", "Yes")
                msg.show(settings.getSupportFragmentManager(), "logout_confirm")
            }

            1 -> {
                // The player's current username is passed to the dialog together with the prompt
                // asking the user to type it.
                val msg = DialogFactory.newMessageDialog(
                    "Are you sure you want to delete your account? You will not be able to restore it.",
                    "Yes",
                    "Please confirm deletion by entering your username.",
                    settings.getPlayer().username
                )
                msg.show(settings.getSupportFragmentManager(), "dlte_acct_confirm")
            }

            else -> {
                // A tap while the progress view is visible does nothing, so a second save cannot
                // start while one is running.
                if (settings.getProgressView().getVisibility() == View.VISIBLE) return
                var name = td.StringUtils.trim(settings.getNameInput().getText().toString()).toString()
                var noErrors = true
                // Both fields are checked before returning, so an empty name and an empty username
                // show their errors together.
                if (name.length == 0) {
                    settings.getNameInput().setError("Must not be empty")
                    noErrors = false
                }
                val username = td.StringUtils.trim(settings.getUsernameInput().getText().toString()).toString()
                if (username.length == 0) {
                    settings.getUsernameInput().setError("Must not be empty")
                    noErrors = false
                }
                if (!noErrors) return
                val newBio = settings.getEditedBio()
                // Compared with the last saved value after trimming; for example, " ann " against
                // a saved "ann" counts as unchanged.
                val usernameChanged = username != settings.savedUsername
                val newCoedIsMens = settings.getEditedCoedDefault()
                // Null bio and coed values count as unedited. With nothing changed, edit mode ends
                // and no request is sent: the screen is left as after a save.
                if (!usernameChanged && name == settings.savedName && newBio == null && newCoedIsMens == null) {
                    settings.setEditing(false)
                    return
                }
                // Saving state is set before the call chain starts, which also makes the progress
                // check above block repeat taps.
                settings.setSaving(true)
                p_2.B().a("savePlayerNames")
                    .h(
                        hashMapOf<String, Any?>(
                            "playerPath" to settings.getPlayer().path,
                            "name" to name,
                            "username" to username,
                            "userNameChange" to usernameChanged
                        ).apply {
                            // Bio and the coed default are added only when edited, so the request
                            // never carries null for them.
                            if (newBio != null) {
                                put("bio", newBio)
                            }
                            if (newCoedIsMens != null) {
                                put("defaultCoedIsMens", newCoedIsMens)
                            }
                        }
                    )
                    .continueWith(CallbackHandler(settings, 19))
            }
        }
    }
}
