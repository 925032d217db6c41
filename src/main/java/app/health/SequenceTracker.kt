package app.health

import android.content.SharedPreferences
import android.os.Handler
import com.google.android.gms.common.internal.Preconditions
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

/**
 * One class shared by three helpers: a health monitor that stores its start time in shared
 * preferences, a scheduler that posts one delayed runnable per token, and a writer of target
 * document rows tagged with the current sequence number.
 */
class SequenceTracker {
    @JvmField val primary: Any?
    @JvmField var secondary: Any? = null
    @JvmField var longValue: Long = 0L
    @JvmField val tertiary: Any?
    @JvmField var extra: Any? = null

    /**
     * Keys are stored under the "health_monitor:" prefix. The interval must be positive or
     * checkArgument throws IllegalArgumentException.
     */
    constructor(monitor: app.support3.W_2?, interval: Long) {
        extra = monitor
        Preconditions.checkNotEmpty("health_monitor")
        Preconditions.checkArgument(interval > 0L)
        primary = "health_monitor:start"
        secondary = "health_monitor:count"
        tertiary = "health_monitor:value"
        longValue = interval
    }

    /**
     * Delay for every scheduled runnable: 90 minutes is 5,400,000 ms. tertiary is the lock
     * guarding the token map.
     */
    constructor(runnableScheduler: I4.i_2, launcher: T2.l?) {
        val timeoutMillis = TimeUnit.MINUTES.toMillis(90L)
        primary = runnableScheduler
        secondary = launcher
        longValue = timeoutMillis
        tertiary = Any()
        extra = LinkedHashMap<L2.j_2, Runnable>()
    }

    constructor(persistence: e7.x_2?, params: ad.c_2?) {
        // -1 marks that no sequence number is set; getSequenceNumber checks against it.
        longValue = -1L
        primary = persistence
        tertiary = e7.k_2(this, params)
    }

    @Suppress("UNCHECKED_CAST")
    fun cancel(token: L2.j_2) {
        // The map is changed only under the lock. Removing callbacks happens outside it, and an
        // unknown token yields null and does nothing.
        val runnable = synchronized(tertiary!!) {
            (extra as LinkedHashMap<L2.j_2, Runnable>).remove(token)
        }
        if (runnable != null) {
            ((primary as I4.i_2).b as Handler).removeCallbacks(runnable)
        }
    }

    fun getSequenceNumber(): Long {
        // Checked against -1, the value set by the persistence constructor.
        j7.a_2.A(longValue != -1L, "Attempting to get a sequence number outside of a transaction")
        return longValue
    }

    fun updateDocument(key: f7.h_2) {
        writeDocument(key)
    }

    @Suppress("UNCHECKED_CAST")
    fun schedule(token: L2.j_2) {
        val stopRunnable = E6.l(3, this, token)
        // Stored before posting, so a cancel for this token can find the runnable once it is
        // queued.
        synchronized(tertiary!!) {
            (extra as LinkedHashMap<L2.j_2, Runnable>).put(token, stopRunnable)
        }
        val scheduler = primary as I4.i_2
        val delayMillis = longValue
        (scheduler.b as Handler).postDelayed(stopRunnable, delayMillis)
    }

    /** Records the document under target id 0 at the current sequence number. */
    fun writeDocument(key: f7.h_2) {
        // Target id is fixed at 0. INSERT OR REPLACE overwrites a conflicting row instead of
        // failing.
        val args = arrayOf<Any?>(T4.a_2.y(key.a), getSequenceNumber())
        (primary as e7.x_2).b(
            "INSERT OR REPLACE INTO target_documents (target_id, path, sequence_number) VALUES (0, ?, ?)",
            args,
        )
    }

    /** Clears the stored count and value and restarts the monitor at the current time. */
    fun reset() {
        // Only an instance built with the monitor constructor passes this cast; the other
        // constructors leave extra as something else.
        val monitor = extra as app.support3.W_2
        monitor.S()
        val currentTimeMillis = System.currentTimeMillis()
        val editor: SharedPreferences.Editor = monitor.a0().edit()
        editor.remove(secondary as String)
        editor.remove(tertiary as String)
        editor.putLong(primary as String, currentTimeMillis)
        // apply() commits asynchronously; the new values are visible in memory right away.
        editor.apply()
    }
}
