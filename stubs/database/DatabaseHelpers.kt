// Stand-ins for renamed androidx.sqlite framework internals: DatabaseConfig is the open helper's
// configuration (context, database name, callback, whether it lives in the no-backup directory,
// data-loss recovery, write-ahead logging); DatabaseReference the holder of the open database;
// DatabaseOpenHelper hands on to the served framework helper.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package database

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper

class DatabaseConfig(
    @JvmField val context: Context,
    @JvmField val name: String?,
    @JvmField val callback: SupportSQLiteOpenHelper.Callback,
    @JvmField val useNoBackupDirectory: Boolean,
    @JvmField val allowDataLossOnRecovery: Boolean,
) {
    @JvmField var writeAheadLoggingEnabled = false
}

class DatabaseReference

/** name is the database's path or name as the configuration resolved it. */
class DatabaseOpenHelper(
    context: Context,
    name: String?,
    @JvmField val reference: DatabaseReference,
    callback: SupportSQLiteOpenHelper.Callback,
    allowDataLossOnRecovery: Boolean,
) {
    private val helper = FrameworkSQLiteOpenHelper(context, name, callback, false, allowDataLossOnRecovery)

    fun setWriteAheadLoggingEnabled(enabled: Boolean) = helper.setWriteAheadLoggingEnabled(enabled)
}
