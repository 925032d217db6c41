// Stands in for the renamed Compose resource font factory (the served Font(resId)).
package app.fontres

import androidx.compose.ui.text.font.Font

object FontResources {
    @JvmStatic
    fun font(resId: Int): Font = Font(resId)
}
