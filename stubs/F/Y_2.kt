// Stand-in for the obfuscated Compose PaddingValues with start, top, end and bottom in dp.
package F

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

class Y_2(start: Float, top: Float, end: Float, bottom: Float) :
    PaddingValues by PaddingValues(start.dp, top.dp, end.dp, bottom.dp)
