// Stands in for renamed Compose animation values: a four-component vector (a, b, c, d) and an
// animated float holder whose state is t.
package z

import androidx.compose.runtime.State

class s(@JvmField val a: Float, @JvmField val b: Float, @JvmField val c: Float, @JvmField val d: Float)

class w0_2(@JvmField val t: State<*>)
