// Stands in for a shared semantics block of the payment method rows (an R8 singleton lambda); it
// sets no property.
package app.badge

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object HttpMethod {
    @JvmField val semantics: SemanticsPropertyReceiver.() -> Unit = {}
}
