/*
 * Pinch-zooms the owner's bracket container while keeping the point under the fingers in place.
 * onScaleBegin records the starting span, scale, translation and the focus point's offset from the
 * view centre. onScale scales relative to those saved values, not step by step, with a floor of
 * 0.1. onScaleEnd sets the owner's ignoreScroll flag.
 */
package app.tournament

import android.view.ScaleGestureDetector
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.sqrt

class ZoomScaleListener(private val owner: BracketFragment) :
    ScaleGestureDetector.SimpleOnScaleGestureListener() {
    /**
     * Set in onScaleBegin and read by every following onScale call of the same gesture.
     */
    private var initialSpan = 0f
    private var startScale = 1.0f
    private var startTranslationX = 0f
    private var startTranslationY = 0f
    private var focusOffsetX = 0f
    private var focusOffsetY = 0f

    override fun onScale(scaleGestureDetector: ScaleGestureDetector): Boolean {
        val spanX = abs(scaleGestureDetector.currentSpanX)
        val spanY = abs(scaleGestureDetector.currentSpanY)
        val curSpan =
            sqrt((spanY * spanY + spanX * spanX).toDouble()).toFloat()
        // Relative to the span at gesture start; for example, fingers spreading from 200 to 300
        // pixels give 1.5.
        val scaleFactor = curSpan / initialSpan
        owner.getBracketContainer().scaleX = max(0.1f, startScale * scaleFactor)
        owner.getBracketContainer().scaleY = max(0.1f, startScale * scaleFactor)
        if (owner.getBracketContainer().scaleX >= 0.1f) {
            // Shifting by offset times (1 - factor) keeps the focus point fixed. For example, an
            // offset of 100 with a factor of 2 moves the container by -100.
            owner.getBracketContainer().translationX =
                startTranslationX + focusOffsetX * (1 - scaleFactor)
            owner.getBracketContainer().translationY =
                startTranslationY + focusOffsetY * (1 - scaleFactor)
        }
        return true
    }

    override fun onScaleBegin(scaleGestureDetector: ScaleGestureDetector): Boolean {
        initialSpan = sqrt((scaleGestureDetector.currentSpanY * scaleGestureDetector.currentSpanY + scaleGestureDetector.currentSpanX * scaleGestureDetector.currentSpanX).toDouble()).toFloat()
        val px = scaleGestureDetector.focusX
        val py = scaleGestureDetector.focusY
        // Measured from the centre of the fragment's view, or from 0 if there is no view, less the
        // current translation.
        focusOffsetX =
            px - (owner.view?.width ?: 0) / 2f - owner.getBracketContainer().translationX
        focusOffsetY =
            py - (owner.view?.height ?: 0) / 2f - owner.getBracketContainer().translationY
        startTranslationX = owner.getBracketContainer().translationX
        startTranslationY = owner.getBracketContainer().translationY
        startScale = owner.getBracketContainer().scaleX
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        super.onScaleEnd(detector)
        // The flag is set after each pinch; this listener never clears it.
        owner.ignoreScroll = true
    }
}
