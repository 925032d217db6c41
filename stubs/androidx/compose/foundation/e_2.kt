// Stand-in for the obfuscated Compose foundation indication local holder: a = LocalIndication.
package androidx.compose.foundation

import androidx.compose.runtime.ProvidableCompositionLocal

object e_2 {
    @JvmField val a: ProvidableCompositionLocal<Indication> = LocalIndication
}
