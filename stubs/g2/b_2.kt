// Stand-in for the obfuscated LocalViewModelStoreOwner: a gives the view-model store owner of the
// composition's view (null when there is none).
package g2

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner

object b_2 {
    @JvmStatic fun a(composer: Any?): ViewModelStoreOwner? = (composer as Composer).consume(LocalView).findViewTreeViewModelStoreOwner()
}
