// Stand-in for the obfuscated androidx.core RoundedBitmapDrawable of a bitmap; b makes it circular.
package x1

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.DrawableWrapper
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

class a_2(resources: Resources, bitmap: Bitmap?) : DrawableWrapper(RoundedBitmapDrawableFactory.create(resources, bitmap)) {
    fun b() {
        (drawable as RoundedBitmapDrawable).isCircular = true
    }
}
