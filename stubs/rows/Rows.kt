// Stands in for renamed row renderers and their models (model, composer, changed flags); the
// renderers draw nothing and nothing reads the models' members.
package rows

import androidx.compose.runtime.Composer
import footer.FooterState

open class RowModel

open class RowItem

object Rows {
    @JvmStatic fun primaryRow(model: RowModel, composer: Composer?, changed: Int) {}
    @JvmStatic fun secondaryRow(item: RowItem, composer: Composer?, changed: Int) {}
    @JvmStatic fun footerRow(state: FooterState, composer: Composer?, changed: Int) {}
}
