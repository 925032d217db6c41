// Stands in for Compose's renamed color spaces: the served ColorSpace and, in d_2.t, Oklab.
package s0

import androidx.compose.ui.graphics.colorspace.ColorSpaces

typealias c_2 = androidx.compose.ui.graphics.colorspace.ColorSpace

object d_2 {
    @JvmField val t: c_2 = ColorSpaces.Oklab
}
