/*
 * Runs one query on the event store's database and builds a TransportContext for each row, closing
 * the cursor even if building a row fails.
 */
package lambdas

import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import app.eventstore.StoreCallback
import app.transport.TransportContext
import com.google.android.datatransport.runtime.util.PriorityMapping

/** A query the event store runs in a transaction; kind 26 lists the contexts that have events. */
class SelectorFunction(val kind: Int) : StoreCallback<SQLiteDatabase, List<TransportContext>> {
    override fun apply(o1: SQLiteDatabase): List<TransportContext> {
        val contexts = ArrayList<TransportContext>()
        // The join keeps only contexts that at least one event refers to, and distinct lists each
        // such context once, however many events it has.
        val cursor = o1.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", arrayOf<String>())
        try {
            while (cursor.moveToNext()) {
                val extras = cursor.getString(3)
                contexts.add(TransportContext.builder()
                    .setBackendName(cursor.getString(1))
                    .setPriority(PriorityMapping.valueOf(cursor.getInt(2)))
                    .setExtras(if (extras == null) null else Base64.decode(extras, Base64.DEFAULT))
                    .build())
            }
        } finally {
            cursor.close()
        }
        return contexts
    }
}
