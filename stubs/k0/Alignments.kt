// Stand-ins for the obfuscated Compose alignment types: e_2 horizontal, f_2 vertical (served).
package k0

import androidx.compose.ui.Alignment

typealias e_2 = Alignment.Horizontal

typealias f_2 = Alignment.Vertical
