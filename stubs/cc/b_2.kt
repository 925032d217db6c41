// Stand-in for the obfuscated kotlinx StateFlow: the served one.
package cc

typealias b_2 = kotlinx.coroutines.flow.StateFlow<Any?>
