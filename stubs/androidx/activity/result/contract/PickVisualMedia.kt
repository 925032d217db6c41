// Stand-in for ActivityResultContracts.PickVisualMedia of androidx.activity 1.7 (the served
// activity 1.3.1 lacks it): opens the content picker for the request's media type and returns the
// picked item's Uri, or null when nothing was picked.
package androidx.activity.result.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.PickVisualMediaRequest

class PickVisualMedia : ActivityResultContract<PickVisualMediaRequest, Uri?>() {
    override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent =
        Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(input.mediaType)

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        if (resultCode == Activity.RESULT_OK) intent?.data else null
}
