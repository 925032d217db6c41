/*
 * Reacts to a finished profile picture save. On success it refreshes the default config, clears
 * the pending image bytes and updates the profile; on failure it shows a message.
 */
package app.tournament

import app.jalrivik.DefaultConfig
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.kg.torvevik.ui.ProfileEditActivity

internal class PictureSaveListener(private val activity: ProfileEditActivity, private val showErrorOnFailure: Boolean) :
    OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        // The button is re-enabled on either outcome.
        activity.saveButton.isEnabled = true
        if (task.exception == null && task.isSuccessful) {
            DefaultConfig.DEFAULT.refresh()
            activity.imageBytes = null
            activity.updateProfile(true)
        } else {
            activity.showMessage("New picture did not save successfully.", showErrorOnFailure)
        }
    }
}
