// Stand-in for the obfuscated Compose runtime State.
package Y

interface c1_2<T> : androidx.compose.runtime.State<T>
