// Stand-in for the obfuscated kotlinx.coroutines Job; a is its context key.
package wd

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

interface v0_2 : Job {
    companion object {
        val a: CoroutineContext.Key<Job> = Job
    }
}
