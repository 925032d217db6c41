// Stand-in for the obfuscated Compose MutableInteractionSource implementation.
package E

import androidx.compose.foundation.interaction.MutableInteractionSource

class j_2 : MutableInteractionSource by MutableInteractionSource()
