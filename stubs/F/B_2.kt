// Stand-in for an obfuscated Compose modifier element that reports focus changes to a callback (a).
package F

import androidx.compose.ui.Modifier

class B_2(@JvmField val a: Function1<Any?, Any?>) : Modifier.Element
