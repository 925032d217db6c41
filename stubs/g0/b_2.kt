// Stand-in for the obfuscated Compose ComposableLambda: the served type.
package g0

typealias b_2 = androidx.compose.runtime.internal.ComposableLambda
