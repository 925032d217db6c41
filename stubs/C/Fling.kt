// Stand-ins for the obfuscated Compose fling behaviour (Y_2, the served type) and the default one
// built on a decay (p_2), handed on to the served default fling behaviour.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package C

import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.foundation.gestures.DefaultFlingBehavior
import androidx.compose.foundation.gestures.FlingBehavior

typealias Y_2 = FlingBehavior

@Suppress("UNCHECKED_CAST")
class p_2(decay: Any?) : FlingBehavior by DefaultFlingBehavior(decay as DecayAnimationSpec<Float>)
