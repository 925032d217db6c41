package bitmaps

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap

object DrawableBitmaps {
    /** The drawable drawn at its intrinsic size (a BitmapDrawable of that size gives its own bitmap). */
    @JvmStatic
    fun drawableToBitmap(drawable: Drawable): Bitmap = drawable.toBitmap()
}
