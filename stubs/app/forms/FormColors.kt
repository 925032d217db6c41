// Stands in for the colors the app's form fields and form surface read (appColors), taken from the
// material theme in the current composition.
package app.forms

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class FormColors(
    val text: Color,
    val secondaryText: Color,
    val fieldBackground: Color,
    val primary: Color,
    val accent: Color,
    val border: Color,
    val disabledBorder: Color,
    val error: Color,
    val icon: Color,
)

@Composable
fun appColors(): FormColors {
    val colors = MaterialTheme.colors
    return FormColors(
        text = colors.onSurface,
        secondaryText = colors.onSurface.copy(alpha = 0.6f),
        fieldBackground = colors.surface,
        primary = colors.primary,
        accent = colors.primary,
        border = colors.onSurface.copy(alpha = 0.12f),
        disabledBorder = colors.onSurface.copy(alpha = 0.06f),
        error = colors.error,
        icon = colors.onSurface.copy(alpha = 0.6f),
    )
}

/** The map without its entries whose value is null. */
@Suppress("UNCHECKED_CAST")
fun <K, V> Map<K, V?>.filterNotNullValues(): Map<K, V> = filterValues { it != null } as Map<K, V>
