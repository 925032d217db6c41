// Stands in for the obfuscated assertion helper: A throws with the message when the condition is
// false; l is a renderer stand-in (a Link sign-up form) that draws nothing; z and u are AndroidX
// core's served font file helpers (a fresh temp file in the cache, a resource copied into it).
package j7

import android.content.Context
import android.content.res.Resources
import androidx.core.graphics.TypefaceCompatUtil
import java.io.File

object a_2 {
    @JvmStatic fun l(vararg args: Any?) {}

    @JvmStatic
    fun A(condition: Boolean, message: String) {
        if (!condition) throw IllegalStateException(message)
    }

    @JvmStatic fun z(context: Context): File? = TypefaceCompatUtil.getTempFile(context)

    @JvmStatic fun u(file: File, resources: Resources, id: Int): Boolean = TypefaceCompatUtil.copyToFile(file, resources, id)
}
