// Stand-ins for obfuscated Stripe polling-screen pieces: E_2 its spacings (a below the progress
// indicator, b below the texts), f_2 its fixed composable contents (a the button label, d the
// failure body; renderer stand-ins that draw nothing), p_2 its top bar (draws nothing) and r_2 the
// polling state (a the time left, b the message string id, c the status; ordinal 2 is the failure).
package mb

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.time.Duration

object E_2 {
    val a: Dp = 48.dp
    val b: Dp = 16.dp
}

object f_2 {
    val a: @Composable RowScope.() -> Unit = {}
    val d: @Composable (PaddingValues) -> Unit = {}
}

class p_2(@JvmField val a: () -> Unit, @JvmField val tag: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {}
}

class r_2(val a: Duration, @JvmField val b: Int, @JvmField val c: Status) {
    enum class Status { a, b, c, d }
}
