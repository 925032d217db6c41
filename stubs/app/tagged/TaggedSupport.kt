// Stand-ins for renamed library pieces under app.tagged: WorkManager's work-tag DAO statements on
// Room (the WorkTag insert, kind 6, and the delete by work spec, kind 19), OkHttp's request builder
// (its url and headers) and WorkDatabase's obfuscated b()/m() (the suspending-transaction check and
// a query with a cancellation signal), handed on to Room's own.
package app.tagged

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkTag
import app.headers.HeaderList
import app.web.WebAddress

class InsertAdapter(database: RoomDatabase, @JvmField val kind: Int) : EntityInsertionAdapter<WorkTag>(database) {
    override fun createQuery(): String = "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)"

    override fun bind(statement: SupportSQLiteStatement?, entity: WorkTag) {
        statement!!.bindString(1, entity.tag)
        statement.bindString(2, entity.workSpecId)
    }
}

class SharedStatement(database: RoomDatabase, @JvmField val kind: Int) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "DELETE FROM worktag WHERE work_spec_id=?"
}

class RequestBuilder {
    @JvmField var url: WebAddress? = null
    @JvmField val headers = HeaderList()
}

fun WorkDatabase.b() = assertNotSuspendingTransaction()

fun WorkDatabase.m(query: SupportSQLiteQuery, signal: CancellationSignal?): Cursor = query(query, signal)
