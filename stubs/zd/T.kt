// Stand-in for an obfuscated kotlinx.coroutines.flow state flow (read through value).
package zd

interface T<V> : k0_2<V>
