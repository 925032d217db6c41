// Stand-in for the obfuscated Material top-app-bar modifiers: c = the title inset without a
// navigation icon (16dp less the 4dp bar padding), d = the navigation icon slot (full height, 72dp
// less the 4dp bar padding).
package R

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object O_2 {
    @JvmField val c: Modifier = Modifier.width(12.dp)
    @JvmField val d: Modifier = Modifier.fillMaxHeight().width(68.dp)
}
