package motion

import android.animation.TimeInterpolator

/**
 * The timing of one animated property (MotionSpec keeps one per property name). Specs compare by
 * these values, so two specs read from the same animator resource are equal.
 */
data class AtomicCounter(
    @JvmField var startDelay: Long = 0L,
    @JvmField var duration: Long = 0L,
    @JvmField var interpolator: TimeInterpolator? = null,
    @JvmField var repeatCount: Int = 0,
    @JvmField var repeatMode: Int = 1,
)
