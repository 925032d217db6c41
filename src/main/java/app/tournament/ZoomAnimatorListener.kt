/*
 * Animates a photo back from a zoomed, shifted position. Each update reads the animator value as a
 * percentage. It then moves the scale linearly from startScale to 1 and the offsets to 0, and
 * applies them on top of the fragment's fit matrix.
 */
package app.tournament

import android.animation.ValueAnimator

class ZoomAnimatorListener(
    private val owner: PhotoViewerFragment,
    private val startScale: Float,
    private val offsetX: Float,
    private val offsetY: Float
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fragment = owner
        if (fragment.binding != null) {
            // Updates are skipped once binding is null. For example, a value of 50 gives a
            // fraction of 0.5, so a startScale of 3 yields a scale of 2 and half of each offset.
            val fraction = animation.animatedValue as Float / 100f

            val scale = startScale - (startScale - 1f) * fraction
            val dx = offsetX * (1f - fraction)
            val dy = offsetY * (1f - fraction)

            val fitMatrix = fragment.createFitMatrix()
            fitMatrix.postScale(scale, scale, fragment.minScale, fragment.maxScale)
            fitMatrix.postTranslate(dx, dy)
            fragment.getPicView().imageMatrix = fitMatrix
        }
    }
}
