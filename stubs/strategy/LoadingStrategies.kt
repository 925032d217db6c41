// Stands in for the renamed equality of Compose font loading strategies (0 blocking, 1 optional
// local, 2 async).
package strategy

import androidx.compose.ui.text.font.FontLoadingStrategy

object LoadingStrategies {
    @JvmStatic
    fun matches(strategy: FontLoadingStrategy, value: Int): Boolean = strategy.value == value
}
