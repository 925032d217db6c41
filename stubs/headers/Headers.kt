// Stands in for a renamed header renderer (state, composer, changed flags); it draws nothing.
package headers

import androidx.compose.runtime.Composer
import headerdata.HeaderState

object Headers {
    @JvmStatic fun header(state: HeaderState, composer: Composer?, changed: Int) {}
}
