/*
 * Each constructor fills the three untyped slots for a different use: a text input layout with its
 * error messages, a work database with one reusable compiled statement, a logger with an outcome
 * cache and callback, or two algorithm sets. validate writes the layout's error text from the
 * result of the subclass's isValid. acquireStatement and releaseStatement share a single lazily
 * compiled statement, guarded by an AtomicBoolean.
 */
package app.support

import D8.a_2
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.work.impl.WorkDatabase
import app.callbacks.OutcomeCallback
import app.tagged.OutcomeEventsCache
import com.google.android.material.textfield.TextInputLayout
import com.onesignal.m1_2
import com.onesignal.m_2
import notify.channel.AnalyticsEvent
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

abstract class TextFieldValidator {

    val target: Any?
    var state: Any? = null
    var cache: Any? = null

    constructor(logger: m_2, outcomeEventsCache: OutcomeEventsCache, c: OutcomeCallback?) {
        target = logger
        state = outcomeEventsCache
        cache = c
    }

    /**
     * cache stays null here, so validate skips its empty-text branch until a message is assigned
     * to cache.
     */
    constructor(textInputLayout: TextInputLayout?) {
        target = textInputLayout
        state = ""
    }

    constructor(database: WorkDatabase) {
        target = database
        state = AtomicBoolean(false)
        // Lazy defers compiling until the shared statement is first acquired.
        cache = lazy {
            createStatement()
        }
    }

    constructor(supportedAlgorithms: Set<*>?, encryptionMethods: Set<*>?) {
        if (supportedAlgorithms == null) {
            throw IllegalArgumentException("The supported JWE algorithm set must not be null")
        }
        target = Collections.unmodifiableSet(supportedAlgorithms)
        if (encryptionMethods == null) {
            throw IllegalArgumentException("The supported encryption methods must not be null")
        }
        state = encryptionMethods
        cache = a_2(6)
    }

    abstract fun getSql(): String

    abstract fun isValid(text: CharSequence?): Boolean

    abstract fun dispatch(key: String, dispatchId: Int, event: AnalyticsEvent, callback: m1_2)

    fun validate(text: CharSequence?): Boolean {
        // With a message in cache, null or empty text shows that message and fails without calling
        // isValid.
        if (cache as String? != null && (text == null || text.isEmpty())) {
            (target as TextInputLayout).error = cache as String?
            return false
        }
        if (isValid(text)) {
            (target as TextInputLayout).error = ""
            return true
        } else {
            (target as TextInputLayout).error = state as String?
            return false
        }
    }

    /**
     * Hands out the shared statement while it is free, otherwise a newly compiled one.
     */
    fun acquireStatement(): SupportSQLiteStatement {
        (target as WorkDatabase).assertNotMainThread()
        // Only the caller that flips false to true gets the shared statement; concurrent callers
        // get a newly compiled one instead.
        return if ((state as AtomicBoolean).compareAndSet(false, true)) {
            (cache as Lazy<SupportSQLiteStatement>).value
        } else createStatement()
    }

    fun releaseStatement(statement: SupportSQLiteStatement) {
        // Comparing by identity means releasing a separately compiled statement leaves the shared
        // one marked as taken.
        if (statement === (cache as Lazy<SupportSQLiteStatement>).value) {
            (state as AtomicBoolean).set(false)
        }
    }

    /**
     * Compiles the query returned by [getSql] into a new [SupportSQLiteStatement].
     */
    fun createStatement(): SupportSQLiteStatement {
        val sql = getSql()
        val database = (target as WorkDatabase)
        database.assertNotMainThread()
        database.assertNotSuspendingTransaction()
        return database.openHelper.writableDatabase.compileStatement(sql)
    }
}
