// Stand-in for the obfuscated Room invalidation tracker: a its database (m runs a query, h its
// lock and h() its open helper whose B() is the writable database: p in a transaction, c begin, x
// mark successful, e end), h the statement that clears the invalidated flags, a() whether the
// tracker is set up, f the pending-refresh flag, j the observers each told of a table-id set.
package u2

import android.database.Cursor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantReadWriteLock

open class m_2(@JvmField val a: Db) {
    @JvmField var h: Statement? = null
    @JvmField val f = AtomicBoolean(false)
    @JvmField val j = LinkedHashMap<Any?, Observer>()

    /** The stand-in is set up as soon as it exists. */
    open fun a(): Boolean = true

    fun interface Observer {
        fun a(tableIds: Set<Int>)
    }

    fun interface Statement {
        fun a(): Int
    }

    abstract class Db {
        @JvmField val h = ReentrantReadWriteLock()

        abstract fun m(query: Any, signal: Any?): Cursor

        abstract fun h(): OpenHelper
    }

    fun interface OpenHelper {
        fun B(): WritableDb
    }

    interface WritableDb {
        fun p(): Boolean
        fun c()
        fun x()
        fun e()
    }
}
