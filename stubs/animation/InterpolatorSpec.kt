// Stands in for the renamed material motion curves: kind 0 is fast-out-linear-in, kind 1
// fast-out-slow-in and DECELERATE linear-out-slow-in.
package animation

import android.view.animation.Interpolator
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator

class InterpolatorSpec(kind: Int) : Interpolator {
    private val curve: Interpolator = when (kind) {
        0 -> FastOutLinearInInterpolator()
        1 -> FastOutSlowInInterpolator()
        else -> LinearOutSlowInInterpolator()
    }

    override fun getInterpolation(input: Float): Float = curve.getInterpolation(input)

    companion object {
        const val DECELERATE = 2
    }
}
