// Stands in for AndroidX core's content info access (ContentInfoCompat's implementation over the
// platform ContentInfo) and its soft keyboard controller implementation from API 30 (internal in
// the served library): the view it works on and the lowered constructor's mask.
package viewcompat

import android.content.ClipData
import android.view.ContentInfo
import android.view.View

interface ContentInfoAccess {
    fun getClip(): ClipData
    fun getFlags(): Int
    fun getWrapped(): ContentInfo
    fun getSource(): Int
}

class KeyboardController30(view: View?, mask: Int) : compat.KeyboardController(view, mask)
