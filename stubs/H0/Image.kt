// Stand-ins for obfuscated Compose image pieces: j_2.a the Fit content scale (served), t_2 a
// loading/error slot of a remote image (draws nothing).
package H0

import androidx.compose.ui.layout.ContentScale

object j_2 {
    @JvmField val a: ContentScale = ContentScale.Fit
}

class t_2(@JvmField val modifier: Any?, @JvmField val kind: Int) : Function3<Any?, Any?, Int, Unit> {
    override fun invoke(scope: Any?, composer: Any?, changed: Int) {}
}
