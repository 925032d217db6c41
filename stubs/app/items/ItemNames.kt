// Stands in for renamed list-item composables under app.items: the item layout modes and the item
// composable (draws nothing).
package app.items

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.models.ItemModel

enum class LayoutMode { regular, compact }

object ItemViews {
    @JvmStatic
    fun Item(
        model: ItemModel,
        modifier: Modifier,
        mode: LayoutMode,
        onClick: Any?,
        selected: Boolean,
        enabled: Boolean,
        trailing: Any?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {}
}
