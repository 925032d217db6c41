// Stand-in for the obfuscated kotlinx.coroutines.flow StateFlow: value, and a = collect (never completes).
package zd

interface k0_2<T> {
    val value: T

    suspend fun a(collector: i_2<T>): Nothing
}
