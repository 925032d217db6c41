// Stand-in for the obfuscated activity-result contract (kind) that the event submission screen
// registers and launches with a PickVisualMediaRequest: the photo picker (as PickVisualMedia's
// stand-in), whose result is the picked Uri (null when nothing was picked).
package app.payment2

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.PickVisualMedia

class PhotoPickContract(@JvmField val kind: Int) : ActivityResultContract<PickVisualMediaRequest, Uri?>() {
    private val picker = PickVisualMedia()

    override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent = picker.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? = picker.parseResult(resultCode, intent)
}
