// Stand-in for the bank-linking panes' composables (renderers that draw nothing: a title item and
// an accounts item) and their reading of the composition's resources.
@file:OptIn(InternalComposeApi::class)

package screens

import accounts.Holder14
import android.content.res.Resources
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalContext

object ScreenViews {
    @JvmStatic
    fun resources(composer: Composer): Resources = composer.consume(LocalContext).resources

    @JvmStatic
    fun titleItem(text: String, composer: Composer, changed: Int) {}

    @JvmStatic
    fun accountsItem(holder: Holder14, composer: Composer, changed: Int) {}
}
