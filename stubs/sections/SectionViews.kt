// Stand-in for the bank-linking screens' section composable (a renderer that draws nothing): a
// modifier and the section's content.
package sections

import androidx.compose.ui.Modifier

object SectionViews {
    @JvmStatic
    fun section(modifier: Modifier, content: Any?, composer: Any?, changed: Int) {}
}
