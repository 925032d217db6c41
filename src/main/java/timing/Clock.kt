package timing

import android.os.SystemClock

/** Monotonic milliseconds for measuring how long a press has been held. */
object Clock {
    @JvmStatic
    fun now(): Long = SystemClock.uptimeMillis()
}
