// Stands in for a renamed composable lambda of the payment sheet; kind 13 shows the sheet model's
// content block.
package app.compose

import androidx.compose.runtime.Composer
import app.sheet.SheetModel

class ContentLambda(val owner: Any?, val kind: Int) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, changed: Int) {
        if (kind == 13) (owner as SheetModel).content?.invoke(composer, 0)
    }
}
