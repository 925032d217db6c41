// Stand-in for an obfuscated image-picker result callback (activity, kind): a picked image is
// handed to the crop screen, whose result comes back to the activity's onActivityResult
// (UCrop.REQUEST_CROP); the crop goes to a new file in the activity's cache.
package Ma

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import com.yalantis.ucrop.UCrop
import java.io.File

class ImageResultCallback(@JvmField val activity: Activity, @JvmField val kind: Int) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(result: Uri?) {
        result ?: return
        val destination = Uri.fromFile(File(activity.cacheDir, "crop_${System.currentTimeMillis()}.jpg"))
        UCrop.of(result, destination).start(activity)
    }
}
