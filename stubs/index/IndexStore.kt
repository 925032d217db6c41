// Stands in for Cloud Firestore's SQLite index manager (firebase-firestore is not served) as the
// tree's index query code uses it: the field indexes it knows, the user id its entries are kept
// under, the database its query runs on, and the encoded form of index values (their text's
// UTF-8 bytes here, not Firestore's ordered encoding).
package index

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteDatabase
import model.IndexDefinition
import model.IndexOffset
import model.Version
import proto.FieldValue
import query.Target

class IndexStore(@JvmField val db: Database, @JvmField val uid: String, private val indexes: List<IndexDefinition>) {
    /** Set once the manager has loaded its indexes. */
    @JvmField var started = false

    /** The targets a target is run as (one here: no disjunctions are split). */
    fun subTargets(target: Target): List<Target> = listOf(target)

    /** The index of the target's collection with the most segments, if any. */
    fun indexFor(target: Target): IndexDefinition? =
        indexes.filter { it.collectionGroup == target.path.substringAfterLast('/') }.maxByOrNull { it.segments.size }

    /** The database with the index entries: prepare gives a query whose arguments are bound before it runs. */
    class Database(private val sqlite: SQLiteDatabase) {
        fun prepare(sql: String): Query = Query(sqlite, sql)
    }

    class Query(private val sqlite: SQLiteDatabase, private val sql: String) {
        private var args: Array<Any?> = emptyArray()

        fun bind(args: Array<Any?>) {
            this.args = args
        }

        fun run(): Cursor = sqlite.rawQueryWithFactory({ _, driver, table, query ->
            args.forEachIndexed { i, arg ->
                when (arg) {
                    null -> query.bindNull(i + 1)
                    is ByteArray -> query.bindBlob(i + 1, arg)
                    is Long -> query.bindLong(i + 1, arg)
                    is Int -> query.bindLong(i + 1, arg.toLong())
                    is Double -> query.bindDouble(i + 1, arg)
                    else -> query.bindString(i + 1, arg.toString())
                }
            }
            SQLiteCursor(driver, table, query)
        }, sql, null, null)
    }

    companion object {
        @JvmField val emptyBytes = ByteArray(0)

        /** The encoding of a bound's values (one bound, as no array or IN values are split). */
        @JvmStatic
        fun encodeValues(index: IndexDefinition, target: Target, values: List<FieldValue>): Array<Any?> =
            arrayOf(values.joinToString("\u0000").toByteArray())

        /** One encoding per value, or null for none. */
        @JvmStatic
        fun encodeValues(index: IndexDefinition, target: Target, values: Collection<*>?): Array<Any?>? =
            values?.map { it.toString().toByteArray() }?.toTypedArray()

        /** The earliest offset of the indexes (the start when there are none). */
        @JvmStatic
        fun minOffset(indexes: List<IndexDefinition>): IndexOffset = IndexOffset(Version.NONE, null, -1)
    }
}
