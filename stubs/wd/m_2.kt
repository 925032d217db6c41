// Stands in for the renamed continuation: the served Continuation.
package wd

typealias m_2<T> = kotlin.coroutines.Continuation<T>
