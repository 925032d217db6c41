// Stands in for androidx.sqlite's static bind of an argument array to a query (SimpleSQLiteQuery.bind).
package app.database

import android.database.sqlite.SQLiteProgram
import androidx.sqlite.db.SimpleSQLiteQuery
import sqlprogram.CursorWrapper

object BracketActivityCallback {
    /** Binds args[i] to parameter i + 1 by its type. */
    @JvmStatic
    fun bindArgs(query: SQLiteProgram?, args: Array<Any?>) {
        SimpleSQLiteQuery.bind(CursorWrapper(query!!), args)
    }
}
