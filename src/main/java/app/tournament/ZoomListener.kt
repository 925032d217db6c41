package app.tournament

import android.view.ScaleGestureDetector

/**
 * Pinch zoom of the photo viewer. Each pinch starts unscaled around its focus point (kept in
 * minScale/maxScale, the pivot ZoomAnimatorListener scales around when the image snaps back);
 * startScale follows the pinch so the snap-back starts from the scale reached.
 */
class ZoomListener(private val owner: PhotoViewerFragment) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        owner.startScale = 1f
        owner.minScale = detector.focusX
        owner.maxScale = detector.focusY
        return true
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        if (owner.binding == null) return false
        owner.startScale *= detector.scaleFactor
        val matrix = owner.createFitMatrix()
        matrix.postScale(owner.startScale, owner.startScale, owner.minScale, owner.maxScale)
        matrix.postTranslate(owner.translateX, owner.translateY)
        owner.getPicView().imageMatrix = matrix
        return true
    }
}
