// Stand-in for the bank-linking screen's content composable (a renderer that draws nothing).
package content

import androidx.compose.runtime.Composer
import linking.LinkingState

object ContentBox {
    @JvmStatic
    fun content(state: LinkingState, composer: Composer, changed: Int) {}
}
