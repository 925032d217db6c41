// Stands in for a renamed Compose alert renderer (state, composer, changed flags); it draws nothing.
package alerts

import androidx.compose.runtime.Composer
import banners.AlertState

object Alerts {
    @JvmStatic fun alert(state: AlertState, composer: Composer?, changed: Int) {}
}
