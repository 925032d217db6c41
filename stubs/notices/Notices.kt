// Stands in for a renamed notice renderer (state, composer, changed flags); it draws nothing.
package notices

import androidx.compose.runtime.Composer
import banners.NoticeState

object Notices {
    @JvmStatic fun notice(state: NoticeState, composer: Composer?, changed: Int) {}
}
