// Stands in for an obfuscated library class whose suspending load a continuation resumes; the
// stand-in's load completes at once.
package tasks

import kotlin.coroutines.Continuation

open class ContinuationHost {
    fun load(first: Any?, second: Any?, third: Any?, continuation: Continuation<Any?>): Any? = Unit
}
