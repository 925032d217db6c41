// Stand-in for Room's SupportSQLiteDatabase as the table-info readers use it.
package app.utils

import android.database.Cursor

interface DatabaseTransaction {
    fun query(query: String): Cursor
}
