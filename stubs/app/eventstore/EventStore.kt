// Stands in for the datatransport runtime's SQLite event store (its served class keeps the
// members the app's store code uses package-private): the database, its size limits, the
// transport-context lookup and the dropped-event count. The store's insert, load and metrics
// logic is the app's own (app.sync.DispatchContinuation).
package app.eventstore

import android.database.sqlite.SQLiteDatabase
import app.metrics.ReasonCode
import app.transport.EventRecord
import app.transport.TransportContext
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.runtime.time.Clock
import com.google.android.datatransport.runtime.util.PriorityMapping
import javax.inject.Provider

/** A piece of work the store runs with its database, e.g. inside a transaction. */
interface StoreCallback<T, R> {
    fun apply(o1: T): R
}

/** The store's size limits. */
class LimitsHolder(val maxStorageSize: Long, val maxBlobSize: Int) {
    companion object {
        /** 10 MB of storage; a payload over 80 KB is stored in chunks. */
        @JvmField
        val DEFAULT = LimitsHolder(10L * 1024 * 1024, 80 * 1024)
    }
}

/** A stored event with its row id and transport context. */
class EventRow(val id: Long, val transportContext: TransportContext, val event: EventRecord)

class SQLiteEventStore(
    val wallClock: Clock,
    val config: LimitsHolder,
    val packageName: Provider<String>,
    private val database: SQLiteDatabase,
) {
    fun getDb(): SQLiteDatabase = database

    /** Runs [function] with the database in one transaction and returns its result. */
    fun <T> inTransaction(function: StoreCallback<in SQLiteDatabase, T>): T {
        val db = getDb()
        db.beginTransaction()
        try {
            val result = function.apply(db)
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
        }
    }

    /** Adds [count] to the dropped events of [transportName] for [reason]. */
    fun recordDroppedEvent(count: Long, reason: ReasonCode, transportName: String) {
        inTransaction(object : StoreCallback<SQLiteDatabase, Unit> {
            override fun apply(o1: SQLiteDatabase) {
                val args = arrayOf(transportName, reason.number.toString())
                val cursor = o1.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args)
                val exists = try { cursor.count > 0 } finally { cursor.close() }
                if (exists) {
                    o1.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                        arrayOf<Any>(count, transportName, reason.number))
                } else {
                    val values = android.content.ContentValues()
                    values.put("log_source", transportName)
                    values.put("reason", reason.number)
                    values.put("events_dropped_count", count)
                    o1.insert("log_event_dropped", null, values)
                }
            }
        })
    }

    companion object {
        @JvmField
        val DEFAULT_ENCODING: Encoding = Encoding.of("proto")

        /** The row id of [context] in transport_contexts, or null when it has none. */
        @JvmStatic
        fun getTransportContextId(db: SQLiteDatabase, context: TransportContext): Long? {
            val where = StringBuilder("backend_name = ? and priority = ?")
            val args = arrayListOf(context.backendName, PriorityMapping.toInt(context.priority).toString())
            val extras = context.extras
            if (extras != null) {
                where.append(" and extras = ?")
                args.add(android.util.Base64.encodeToString(extras, android.util.Base64.DEFAULT))
            } else {
                where.append(" and extras is null")
            }
            val cursor = db.query("transport_contexts", arrayOf("_id"), where.toString(), args.toTypedArray(), null, null, null)
            try {
                return if (cursor.moveToNext()) cursor.getLong(0) else null
            } finally {
                cursor.close()
            }
        }
    }
}
