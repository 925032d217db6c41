// Stands in for an obfuscated library session whose suspending perform a continuation resumes; the
// stand-in's perform completes at once.
package sessions

import kotlin.coroutines.Continuation

open class Session {
    fun perform(first: Any?, second: Any?, third: Any?, fourth: Any?, continuation: Continuation<Any?>): Any? = Unit
}
