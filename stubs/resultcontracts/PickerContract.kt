// Stands in for the renamed bank-account collection activity contract (kind): the collection
// activity is not rebuilt here, so it starts an empty intent and gives the returned intent back.
package resultcontracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class PickerContract(@JvmField val kind: Int) : ActivityResultContract<Any?, Any?>() {
    override fun createIntent(context: Context, input: Any?): Intent = Intent()

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = intent
}
