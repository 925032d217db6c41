package app.tournament

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.storage.UploadTask
import com.kg.torvevik.ui.UserSettingsActivity

/** End of the profile photo upload: once the photo is stored, the profile data is saved with the photo time. */
class ImageSaveListener(private val activity: UserSettingsActivity, private val profileUpdate: Boolean) :
    OnSuccessListener<UploadTask.TaskSnapshot> {
    override fun onSuccess(snapshot: UploadTask.TaskSnapshot) {
        activity.updateProfile(true)
    }
}
