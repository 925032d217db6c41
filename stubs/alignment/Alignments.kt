// Stand-in for renamed Compose alignments: verticalAlignment is the served CenterVertically.
package alignment

import androidx.compose.ui.Alignment

object Alignments {
    @JvmField val verticalAlignment: Alignment.Vertical = Alignment.CenterVertically
}
