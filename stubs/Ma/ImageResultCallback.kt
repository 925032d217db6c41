// Stand-in for an obfuscated image-picker result callback (activity, kind): a picked image is
// handed to the crop screen (styled by cropOptions), whose result comes back to the activity's
// onActivityResult (UCrop.REQUEST_CROP); the crop goes to a new file in the activity's cache. A
// cancelled pick re-enables the photo button that launching disabled.
package Ma

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import app.jalrivik.cropOptions
import com.kg.torvevik.ui.ProfileEditActivity
import com.yalantis.ucrop.UCrop
import java.io.File

class ImageResultCallback(@JvmField val activity: Activity, @JvmField val kind: Int) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(result: Uri?) {
        if (result == null) {
            (activity as? ProfileEditActivity)?.clearImageButton?.isEnabled = true
            return
        }
        val destination = Uri.fromFile(File(activity.cacheDir, "crop_${System.currentTimeMillis()}.jpg"))
        UCrop.of(result, destination).withOptions(cropOptions(activity)).start(activity)
    }
}
