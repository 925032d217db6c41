/*
 * Routes touch events from three screens through one listener class, choosing by kind. Kind 0
 * tracks taps on a PoolDetailFragment. Kind 1 drives pinch and pan on a PhotoViewerFragment and
 * animates it back on release. Any other kind feeds a BracketFragment's scale and gesture
 * detectors. Kind 0 returns false, so the view still handles the event; the other branches return
 * true and consume it.
 */
package app.listeners2

import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import app.tournament.BracketFragment
import app.tournament.PhotoViewerFragment
import app.tournament.ZoomAnimatorListener

/** Touch listener shared by several screens; [kind] selects the behaviour for [target]. */
class ViewTouchHandler(val target: Any, val kind: Int) :
        View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                val fragment = target as PoolDetailFragment
                if (event.action== MotionEvent.ACTION_UP) {
                    // A tap more than 300 ms after the previous one does not count as a repeat
                    val elapsedTime = System.currentTimeMillis() - fragment.lastTapTime
                    // Example: a last tap at 1000 ms and this one at 1250 ms gives 250, so
                    // recentTap keeps its value. At 1400 ms the gap is 400 and recentTap is
                    // cleared, as it also is for a negative gap after a clock change.
                    if (!(elapsedTime >= 0 && elapsedTime <= 300)) {
                        fragment.recentTap = false
                    }
                    fragment.handleTap()
                    fragment.recentTap = true
                    fragment.lastTapTime = System.currentTimeMillis()
                }
                return false
            }
            1 -> {
                val fragment = target as PhotoViewerFragment

                if (event.action == MotionEvent.ACTION_UP) {
                    // The release is reported as a click on the touched view before the snap-back
                    // animation starts.
                    view.performClick()
                    val animator = ValueAnimator.ofFloat(0f, 100f).apply {
                        duration = 120L
                    }
                    // The animation listener gets the offsets and scale from before release, with
                    // a scale of 0 treated as 1. The offsets are then zeroed at once, and the 120
                    // ms animation runs from those captured start values.
                    val startX = fragment.translateX
                    val startY = fragment.translateY
                    val startScale = if (fragment.startScale == 0f) 1f else fragment.startScale
                    animator.addUpdateListener(ZoomAnimatorListener(fragment, startScale, startX, startY))
                    animator.interpolator = AccelerateDecelerateInterpolator()
                    animator.start()
                    fragment.translateX = 0f
                    fragment.translateY = 0f
                }
                // The scale detector sees every event first. While scaling, or with several
                // pointers down, the event is consumed without reaching the gesture detector. Both
                // detectors must be set before touches arrive, or the !! throws
                // NullPointerException.
                val scaleDetector = fragment.scaleDetector!!
                val isScaleHandled = scaleDetector.onTouchEvent(event)
                if (isScaleHandled) {
                    if (scaleDetector.isInProgress || event.pointerCount > 1) {
                        return true
                    }
                }
                val gestureDetector = fragment.gestureDetector!!
                val isGestureHandled = gestureDetector.onTouchEvent(event)

                // If neither detector handled the event, a click is performed on the fragment's
                // root view.
                if (!isScaleHandled && !isGestureHandled) {
                    fragment.view?.performClick()
                }
                return true
            }
            else -> {
                // Uses the same detector order as kind 1, without the release animation or the
                // offset reset.
                val fragment = target as BracketFragment
                if (event.action== MotionEvent.ACTION_UP) {
                    view.performClick()
                }
                val scaleDetector = fragment.mScaleGestureDetector
                val isScaleHandled = scaleDetector.onTouchEvent(event)
                if (isScaleHandled) {
                    if (scaleDetector.isInProgress || event.pointerCount > 1) {
                        return true
                    }
                }
                val gestureDetector = fragment.mGestureDetector
                val isGestureHandled = gestureDetector.onTouchEvent(event)

                if (!isScaleHandled && !isGestureHandled) {
                    fragment.view?.performClick()
                }
                return true
            }
        }
    }
}
