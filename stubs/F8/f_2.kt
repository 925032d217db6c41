// Stand-in for an obfuscated library helper class: e0 = androidx.core bundleOf, r0 = equality of
// two packed enum values (TextOverflow), I = a BorderStroke of a width (dp) and a packed color;
// J and W are renderer stand-ins that draw nothing; x0 maps a state flow's current value.
package F8

import android.os.Bundle
import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object f_2 {
    @JvmStatic
    fun x0(transform: (Any?) -> Any?, source: Any?): Any? =
        transform(if (source is kotlinx.coroutines.flow.StateFlow<*>) source.value else source)

    @JvmStatic
    fun e0(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

    @JvmStatic
    fun r0(value: Int, other: Int): Boolean = value == other

    @JvmStatic
    fun I(width: Float, color: Long): BorderStroke = BorderStroke(width.dp, Color(color.toULong()))

    @JvmStatic fun J(vararg args: Any?) {}

    /** The section-field form of J (hidden identifiers typed so an empty set can be passed). */
    @JvmStatic
    fun J(
        controller: Any?, enabled: Boolean, element: Any?, modifier: Any?, hiddenIdentifiers: Set<Any?>,
        lastTextFieldIdentifier: Any?, a: Int, b: Int, composer: Any?, changed: Int,
    ) {}

    @JvmStatic fun W(vararg args: Any?) {}
}
