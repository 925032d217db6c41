// Stand-in for the obfuscated Compose AnimatedVisibilityScope: the served type.
package y

typealias n_2 = androidx.compose.animation.AnimatedVisibilityScope
