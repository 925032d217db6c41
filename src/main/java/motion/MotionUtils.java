/*
 * Shared interpolator instances and small interpolation helpers; MotionSpec swaps the standard
 * platform interpolators for the InterpolatorSpec fields here.
 */
package motion;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import animation.InterpolatorSpec;
import app.fenvotro.MapUtils;

public abstract class MotionUtils {
    public static final LinearInterpolator linearInterpolator;
    public static final InterpolatorSpec accelerateDecelerateInterpolator;
    public static final InterpolatorSpec accelerateInterpolator;
    public static final InterpolatorSpec decelerateMotionInterpolator;
    public static final DecelerateInterpolator decelerateInterpolator;

    static {
        linearInterpolator = new LinearInterpolator();
        accelerateDecelerateInterpolator = new InterpolatorSpec(1);
        accelerateInterpolator = new InterpolatorSpec(0);
        decelerateMotionInterpolator = new InterpolatorSpec(InterpolatorSpec.DECELERATE);
        decelerateInterpolator = new DecelerateInterpolator();
    }

    public static float lerp(float startValue, float endValue, float fraction) {
        return MapUtils.interpolate(endValue, startValue, fraction, startValue);
    }

    /**
     * Clamps outside the window and rescales inside it. Fraction 0.4 with startFraction 0.2 and
     * endFraction 0.6 becomes 0.2 / 0.4 = 0.5 before lerp. When the two fractions are equal, every
     * fraction takes one of the first two branches, so the division never runs with a zero span.
     */
    public static float mapRange(float startValue, float endValue, float startFraction, float endFraction, float fraction) {
        if (fraction <= startFraction) {
            return startValue;
        }
        return fraction >= endFraction ? endValue : lerp(startValue, endValue, (fraction - startFraction) / (endFraction - startFraction));
    }

    /**
     * Math.round rounds halves up: fraction 0.25 from 10 to 20 gives round(2.5) = 3, so the result
     * is 13.
     */
    public static int lerpInt(float fraction, int startValue, int endValue) {
        return Math.round(fraction * (endValue - startValue)) + startValue;
    }
}
