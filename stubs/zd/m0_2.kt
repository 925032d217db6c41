// Stand-in for the obfuscated kotlinx.coroutines.flow MutableStateFlow.
package zd

interface m0_2<T> : k0_2<T> {
    override var value: T
}
