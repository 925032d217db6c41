// Stand-ins for renamed Compose platform-typeface types: ContactCallback a font weight (100-1000;
// DEFAULT_WEIGHT is 400), MatchScore a generic font family, ComposeBuilder.matches the equality of
// two packed font styles (0 normal, 1 italic), TypefaceFactory the platform typeface source.
package typography

import android.graphics.Typeface

data class ContactCallback(val weight: Int) {
    companion object {
        @JvmField val DEFAULT_WEIGHT = ContactCallback(400)
    }
}

open class MatchScore(val name: String)

object ComposeBuilder {
    @JvmStatic fun matches(style: Int, other: Int): Boolean = style == other
}

interface TypefaceFactory {
    fun createDefault(color: ContactCallback, y: Int): Typeface?

    fun createForFamily(fontFamily: MatchScore, style: ContactCallback, y: Int): Typeface?
}
