// Stand-in for the obfuscated Compose LazyItemScope: the served type.
package G

typealias d_2 = androidx.compose.foundation.lazy.LazyItemScope
