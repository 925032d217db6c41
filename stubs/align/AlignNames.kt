// Stands in for the renamed Compose vertical alignment: the served Alignment.Vertical; a pager's
// pages are centred vertically by default.
package align

import androidx.compose.ui.Alignment

typealias VerticalAlign = Alignment.Vertical

object Alignments {
    val defaultVertical: VerticalAlign = Alignment.CenterVertically
}
