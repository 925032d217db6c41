// Stands in for androidx.sqlite's cursor factory function (database, driver, edit table, query).
package tellalio

import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery

fun interface InstitutionCursorFactory {
    fun createCursor(db: SQLiteDatabase?, driver: SQLiteCursorDriver?, editTable: String?, query: SQLiteQuery?): Any?
}
