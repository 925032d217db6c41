// Stand-in for the obfuscated Compose runtime State.
package Y

interface c1_2<T> : androidx.compose.runtime.State<T>

/** The state's value, in the getter form the lowered code calls. */
fun <T> c1_2<T>.getValue(): T = value
