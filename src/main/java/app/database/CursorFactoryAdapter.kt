/*
 * Cursor factory whose behaviour depends on kind. Kind 0 binds an argument array to the query, and
 * kind 1 hands the query, wrapped in a CursorWrapper, to a CursorListener; both then return a
 * plain SQLiteCursor. Any other kind passes creation to an InstitutionCursorFactory. The target
 * must match its kind, or the cast throws ClassCastException.
 */
package app.database

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery

import tellalio.InstitutionCursorFactory
import sqlprogram.CursorWrapper
import sqlquery.CursorListener

class CursorFactoryAdapter(
    private val target: Any,
    private val kind: Int,
) : SQLiteDatabase.CursorFactory {

    override fun newCursor(
        db: SQLiteDatabase?,
        masterQuery: SQLiteCursorDriver?,
        editTable: String?,
        query: SQLiteQuery?,
    ): Cursor {
        return when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                BracketActivityCallback.bindArgs(query, target as Array<Any?>)
                SQLiteCursor(masterQuery, editTable, query)
            }
            1 -> {
                val listener = target as CursorListener
                // query!! throws NullPointerException if no query is supplied.
                listener.bind(CursorWrapper(query!!))
                SQLiteCursor(masterQuery, editTable, query)
            }
            else -> {
                val adapter = target as InstitutionCursorFactory
                adapter.createCursor(db, masterQuery, editTable, query) as Cursor
            }
        }
    }
}
