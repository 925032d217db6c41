// Stand-ins for obfuscated Compose font-variation pieces: x_2 the settings (a = the list), J_2.a
// the per-thread Paint, I_2 the transform that writes one setting as "'axis' value" for the
// density it holds (a) when the setting is a served FontVariation.Setting.
package X0

import android.graphics.Paint
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.unit.Density

class x_2(@JvmField val a: List<Any?>)

object J_2 {
    @JvmField val a: ThreadLocal<Paint> = ThreadLocal()
}

class I_2(@JvmField val a: Any?, @JvmField val b: Int) : (Any?) -> CharSequence {
    override fun invoke(setting: Any?): CharSequence {
        val density = a as? Density ?: return setting.toString()
        return if (setting is FontVariation.Setting) {
            "'${setting.axisName}' ${setting.toVariationValue(density)}"
        } else {
            setting.toString()
        }
    }
}
