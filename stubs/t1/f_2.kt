// Stand-in for an obfuscated androidx.core app-ops helper (API 29): a is the package name app ops
// are checked under.
package t1

import android.content.Context
import androidx.annotation.RequiresApi

object f_2 {
    @RequiresApi(29)
    @JvmStatic
    fun a(context: Context): String = context.opPackageName
}
