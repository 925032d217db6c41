// Stand-in for an obfuscated Compose default animation spec holder: a, a spring for floats.
package Q

import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.spring

object E_2 {
    @JvmField val a: SpringSpec<Float> = spring()
}
