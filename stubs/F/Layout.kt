// Stand-ins for obfuscated Compose layout types: X_2 padding values, h_2 a vertical and f_2 a
// horizontal arrangement (the served types); s0_2 an inspector-info lambda (does nothing); n_2 the
// restart of a placeholder composable (draws nothing).
package F

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues

typealias X_2 = PaddingValues

typealias h_2 = Arrangement.Vertical

typealias f_2 = Arrangement.Horizontal

class s0_2(private val a: Int, private val b: Int) : (Any?) -> Unit {
    override fun invoke(info: Any?) {}
}

class n_2(vararg val args: Any?) : Function2<Any?, Int, Unit> {
    override fun invoke(composer: Any?, changed: Int) {}
}
