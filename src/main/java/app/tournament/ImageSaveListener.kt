package app.tournament

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.kg.torvevik.ui.UserSettingsActivity

/** End of the profile photo upload: the profile data is saved, with the upload error if any. */
class ImageSaveListener(private val activity: UserSettingsActivity, private val profileUpdate: Boolean) :
    OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        if (task.isSuccessful) activity.saveProfileData(null, profileUpdate)
        else activity.saveProfileData("Failed to upload the profile photo.", false)
    }
}
