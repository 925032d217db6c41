// Stands in for the renamed androidx.core RoundedBitmapDrawable of a bitmap; makeCircular clips it
// to a circle.
package drawables

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.DrawableWrapper
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

class RoundedDrawable(resources: Resources, bitmap: Bitmap?) :
    DrawableWrapper(RoundedBitmapDrawableFactory.create(resources, bitmap)) {
    fun makeCircular() {
        (drawable as RoundedBitmapDrawable).isCircular = true
    }
}
