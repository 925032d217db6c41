// Stand-in for Room's table-info rows read from PRAGMA queries.
package app.tableinfo

/** One row of PRAGMA foreign_key_list; rows order by id, then seq. */
data class ForeignKeyRow(val from: String, val id: Int, val seq: Int, val to: String) : Comparable<ForeignKeyRow> {
    override fun compareTo(other: ForeignKeyRow): Int {
        val byId = id - other.id
        return if (byId == 0) seq - other.seq else byId
    }
}

/** An index: its name, whether unique, its columns and their ASC/DESC orders. */
data class IndexInfo(val name: String, val unique: Boolean, val columns: List<String>, val orders: List<String>)
