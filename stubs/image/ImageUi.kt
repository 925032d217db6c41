// Stands in for the renamed foundation Image in its lowered form (painter, description, modifier,
// alignment, content scale, alpha, tint filter, composer, flags, defaults mask): handed on to
// Compose's Image, the tint's platform filter as its color filter.
package image

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asComposeColorFilter
import androidx.compose.ui.graphics.painter.Painter
import app.runtime.LoweredCalls
import graphics.TintFilter

object ImageUi {
    @JvmStatic
    fun image(
        painter: Painter, contentDescription: String?, modifier: Modifier, alignment: Any?, contentScale: Any?, alpha: Float,
        colorFilter: TintFilter?, composer: Composer, changed: Int, mask: Int,
    ) {
        LoweredCalls.call(
            "androidx.compose.foundation.ImageKt", "Image", painter, contentDescription, modifier, alignment, contentScale, alpha,
            colorFilter?.nativeFilter?.asComposeColorFilter(), composer, changed, mask,
        )
    }
}
