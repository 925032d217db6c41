// Stand-in for the obfuscated Compose composer holder: a = Composer.Empty, the value of a slot
// that holds nothing remembered yet.
package Y

import androidx.compose.runtime.Composer

object l {
    @JvmField val a: Any = Composer.Empty
}
