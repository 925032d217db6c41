/*
 * Runs one of several small jobs, chosen by kind, and casts target to whatever type that job
 * needs. Kinds 0 through 9 each do one short step on a UI widget, a counter or a connection. Any
 * other kind runs the invalidation check. That check holds the tracker's read lock, gets flagged
 * table ids from queryInvalidatedTableIds, and passes them to every entry in the tracker's j map.
 * If target's type does not match kind, the cast throws ClassCastException.
 */
package app.balancer

import android.content.Context
import android.database.sqlite.SQLiteException
import android.util.Log
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import java.io.IOException
import java.util.logging.Level
import kotlin.math.max

/** Runs one of several small tasks on [target], chosen by [kind]. */
class InvalidationRunnable(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Runnable {

    /** Collects the ids of invalidated tables and, if there are any, runs the tracker's cleanup statement. */
    fun queryInvalidatedTableIds(): Set<Int> {
        val tracker = target as u2.m_2
        // Reads column 0 of each returned row. Because the result is a set, a table id that
        // appears more than once is kept only once.
        val invalidatedTableIds = buildSet {
            tracker.a.m(W1.p_2("SELECT * FROM room_table_modification_log WHERE invalidated = 1;",
                3), null).use { cursor ->
                while (cursor.moveToNext()) {
                    val tableId = cursor.getInt(0)
                    add(tableId)
                }
            }
        }
        // The tracker's h statement runs only when at least one id was found, so an empty query
        // leaves the table untouched.
        if (invalidatedTableIds.isNotEmpty()) {
            checkNotNull(tracker.h)
            val cleanupStatement = requireNotNull(tracker.h)
            cleanupStatement.a()
        }
        return invalidatedTableIds
    }

    // Interface: `java.lang.Runnable`.
    override fun run() {
        when (kind) {
            0 -> {
                val taskRunner = (target as oc.f1_2).c as mc.x_2
                taskRunner.l()
            }
            1 -> {
                val dispatcher = target as app.balancer.C0_2
                // Calls u.a() only while the dispatcher's z flag is false.
                if (!dispatcher.z) dispatcher.u.a()
            }
            2 -> {
                val task = target as app.balancer.F1_2
                val dispatcher = task.c.c as app.balancer.C0_2
                val event = task.b
                dispatcher.r(event)
            }
            3 -> (target as app.balancer.M1_2).k()
            4 -> {
                val dv = target as p.s0_2
                // v is cleared before drawableStateChanged so that the refresh sees the null
                // value.
                dv.v = null
                dv.drawableStateChanged()
            }
            5 -> {
                val sv = target as SearchView.SearchAutoComplete
                // The keyboard is requested only when f is set, and f is cleared afterwards, so
                // each set of the flag gives one request.
                if (sv.f) {
                    val imm = sv.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(sv, 0)
                    sv.f = false
                }
            }
            6 -> {
                val toolbar = target as Toolbar
                toolbar.showOverflowMenu()
            }
            7 -> {
                val socketWriter = target as pc.c_2
                try {
                    val writerSink = socketWriter.s
                    if (writerSink != null) {
                        val writerBuffer = socketWriter.b
                        // Writes only when the buffer's b count is positive, and passes that count
                        // so the whole buffer is written.
                        if (writerBuffer.b > 0L) {
                            writerSink.C(writerBuffer, writerBuffer.b)
                        }
                    }
                } catch (error: IOException) {
                    socketWriter.d.p(error)
                }
                // Each close has its own try, so a failure closing the sink is reported through
                // d.p and the socket is still closed.
                run {
                    val writerBuffer = socketWriter.b
                    val writerConnection = socketWriter.d
                    try {
                        val writerSink = socketWriter.s
                        writerSink?.close()
                    } catch (error: IOException) {
                        writerConnection.p(error)
                    }
                    try {
                        val writerSocket = socketWriter.t
                        writerSocket?.close()
                    } catch (error: IOException) {
                        writerConnection.p(error)
                    }
                }
            }
            8 -> {
                val state = target as C.k1_2
                val oldValue: Long = state.b
                // This doubles the value unless doubling overflows. For example, 5 becomes 10. If
                // 2 * oldValue wraps to a negative number, max keeps oldValue.
                val newValue = max(2 * oldValue, oldValue)
                val counter = state.c as oc.d_2
                // The swap and the warning happen only if the counter still holds the value read
                // from state.b. If another writer changed it, nothing is logged.
                if (counter.b.compareAndSet(oldValue, newValue))
                    oc.d_2.c.log(Level.WARNING, "Increased {0} to {1}", arrayOf(counter.a, newValue))
            }
            9 -> {
                val c = target as pc.m_2; c.o.execute(c.t)
                synchronized (c.k) {
                    // C is set and t() is called while holding c.k.
                    c.C = Int.MAX_VALUE
                    c.t()
                }
            }
            else -> {
                val tracker = target as u2.m_2
                val lock = tracker.a.h.readLock()
                lock.lock()
                // The lock is taken before the try, so the finally always releases it, including
                // on the early return below.
                val invalidatedTableIds: Set<Int> = try {
                    // f is cleared here, so a second run with no new flag returns without
                    // querying.
                    if (tracker.a() && tracker.f.compareAndSet(true, false) && !tracker.a.h().B().p()) {
                        val db = tracker.a.h().B()
                        db.c()
                        try {
                            val tableIds = queryInvalidatedTableIds()
                            db.x()
                            tableIds
                        } finally {
                            // e() sits in finally, so it runs whether or not the query throws. x()
                            // is reached only after the query succeeds.
                            db.e()
                        }
                    } else {
                        return
                    }
                } catch (exception: IllegalStateException) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", exception)
                    // On these failures the result is an empty set, so no entry is notified.
                    emptySet()
                } catch (exception: SQLiteException) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", exception)
                    emptySet()
                } finally {
                    lock.unlock()
                }
                if (invalidatedTableIds.isNotEmpty()) {
                    // Entries are notified while holding the lock on j. Each entry receives the
                    // same set of ids.
                    synchronized (tracker.j) {
                        for (entry in tracker.j) {
                            entry.value.a(invalidatedTableIds)
                        }
                    }
                }
            }
        }
    }
}
