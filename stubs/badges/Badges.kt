// Stands in for a renamed Compose badge renderer (count, composer, changed flags); it draws nothing.
package badges

import androidx.compose.runtime.Composer

object Badges {
    @JvmStatic fun badge(count: Int, composer: Composer?, changed: Int) {}
}
