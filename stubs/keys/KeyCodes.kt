// Stands in for the lowered Compose key of an Android key code (the served Key's packed value).
package keys

import androidx.compose.ui.input.key.Key

object KeyCodes {
    @JvmStatic fun toKey(keyCode: Int): Long = Key(keyCode).keyCode
}
