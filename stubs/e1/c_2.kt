// Stand-in for the obfuscated Compose density (density, font scale).
package e1

import androidx.compose.ui.unit.Density

class c_2(override val density: Float, override val fontScale: Float) : Density
