// Stands in for the renamed androidx.sqlite SupportSQLiteQuery: bind puts its arguments on a program.
package sqlquery

import androidx.sqlite.db.SupportSQLiteProgram

fun interface CursorListener {
    fun bind(program: SupportSQLiteProgram)
}
