package app.ui.listeners

import android.graphics.Bitmap
import android.widget.ImageView

/**
 * Shows a loaded bitmap in view. kind names the caller's use (1 badge detail rows, 3 event chat member avatars, 4 profile
 * badge strip); every use shows the bitmap the same way. A null bitmap leaves the view as it is.
 */
class ImageViewCallback(private val view: ImageView, private val kind: Int) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        if (bitmap != null) view.setImageBitmap(bitmap)
    }
}

typealias ImageViewTarget = ImageViewCallback
