// Stands in for the renamed Room query pool (argument count first): handed on to Room's.
package app.sql

import androidx.room.RoomSQLiteQuery

object BoundQuery {
    @JvmStatic fun acquire(argumentCount: Int, sql: String): RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, argumentCount)
}
