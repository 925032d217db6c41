// Stand-ins for obfuscated kotlinx.coroutines job types: S0_2 and w0_2 are the served Job; V_2 a
// Deferred whose I() is its completed value.
@file:OptIn(ExperimentalCoroutinesApi::class)

package wd

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job

typealias S0_2 = Job

typealias w0_2 = Job

interface V_2<T> : Deferred<T> {
    fun I(): T = getCompleted()
}
