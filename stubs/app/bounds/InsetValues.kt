// Stands in for renamed androidx.core insets (left, top, right, bottom) made from platform insets.
package app.bounds

import androidx.core.graphics.Insets

class InsetValues private constructor(@JvmField val insets: Insets) {
    override fun toString(): String = insets.toString()

    companion object {
        @JvmStatic fun fromPlatform(insets: android.graphics.Insets): InsetValues = InsetValues(Insets.toCompatInsets(insets))
    }
}
