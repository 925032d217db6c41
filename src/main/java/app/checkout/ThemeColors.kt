/*
 * Resolves five platform color attributes against the context's current theme once, at
 * construction, and keeps each raw data value as a property.
 */
package app.checkout

import android.content.Context
import android.util.TypedValue

// Resolves the current theme's color attributes to their color values.
class ThemeColors(val context: Context) {

    fun resolveAttribute(attr: Int): TypedValue {
        val typedValue = TypedValue()
        // Passing true follows attribute references to the final value. If the attribute is not
        // set, the new TypedValue keeps its default data of 0.
        context.theme.resolveAttribute(attr, typedValue, true)
        return typedValue
    }

    val accentColor: Int = resolveAttribute(android.R.attr.colorAccent).data
    val controlNormalColor: Int = resolveAttribute(android.R.attr.colorControlNormal).data
    val textPrimaryColor: Int = resolveAttribute(android.R.attr.textColorPrimary).data
    val textSecondaryColor: Int = resolveAttribute(android.R.attr.textColorSecondary).data
    val primaryColor: Int = resolveAttribute(android.R.attr.colorPrimary).data
}
