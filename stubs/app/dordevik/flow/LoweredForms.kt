// Stands in for what the lowered Financial Connections composables of this package call under names
// the tree gives other classes: the composer's compound key hash, the scope a pane body renders
// for (the content lambda itself), the default font family, the app's scaffold and text
// composables in their lowered form (the compiled ones, reached by name), and two renamed
// library composables (a listed-data row and a confirm dialog) as renderer stand-ins that draw
// nothing.
package app.dordevik.flow

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontFamily
import app.accounts.ListEntry
import app.forms.PaymentComposables
import app.holder.ComposeContentBlock
import app.model2.PlayerProfile
import app.runtime.LoweredCalls
import app.ui3.ContentLambda
import app.utils.ComposeJsonUtils

val Composer.currentCompositeKeyHash: Int get() = compoundKeyHash

val ContentLambda.owner: Any get() = this

val FontFamily.Companion.DEFAULT: FontFamily get() = FontFamily.Default

fun PaymentComposables.Companion.ShowCardContainer(content: Any, innerContent: Any, composer: Composer, changed: Int) {
    LoweredCalls.call("app.forms.PaymentComposables", "ShowCardContainer", content, innerContent, composer, changed)
}

fun PaymentComposables.Companion.ShowText(text: String, composer: Composer, changed: Int) {
    LoweredCalls.call("app.forms.PaymentComposables", "ShowText", text, composer, changed)
}

fun PaymentComposables.Companion.ShowListItem(entry: ListEntry, onClick: Function1<*, *>, composer: Composer, changed: Int) {}

fun ComposeJsonUtils.Companion.shouldSaveForFutureUse(
    onConfirm: Function0<*>,
    onDismiss: Function0<*>,
    screen: ComposeContentBlock,
    profile: PlayerProfile,
    composer: Composer,
    changed: Int,
) {}
