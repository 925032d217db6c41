// Stands in for the renamed Compose Material circular progress indicator in its lowered form
// (modifier, color, stroke width, track color, stroke cap, composer, changed, defaults): the served
// one.
package app.progress

import androidx.compose.runtime.Composer
import app.runtime.LoweredCalls

object ProgressComposables {
    @JvmStatic
    fun progress(modifier: Any?, color: Long, strokeWidth: Float, backgroundColor: Long, strokeCap: Int, composer: Composer, changed: Int, defaults: Int) {
        LoweredCalls.call(
            "androidx.compose.material.ProgressIndicatorKt", "CircularProgressIndicator-LxG7B9w",
            modifier, color, strokeWidth, backgroundColor, strokeCap, composer, changed, defaults,
        )
    }
}
