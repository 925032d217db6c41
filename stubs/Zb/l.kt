// Stand-in for the obfuscated Stripe image composable: a hands on to the served StripeImage (the
// alignment and animation flag of the obfuscated form are not taken by the served one);
// StripeImage is its lowered form (composer passed in), a renderer stand-in that draws nothing.
package Zb

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import com.stripe.android.uicore.image.StripeImage
import com.stripe.android.uicore.image.StripeImageLoader

object l {
    /** The remote image in its lowered form (StripeImage: url, loader, ..., composer, changed, defaults): a renderer stand-in that draws nothing. */
    @JvmStatic fun StripeImage(vararg args: Any?) {}

    @Composable
    @JvmStatic
    fun a(
        url: String,
        imageLoader: StripeImageLoader,
        modifier: Modifier,
        contentScale: ContentScale,
        colorFilter: ColorFilter?,
        debugPainter: Painter?,
        @Suppress("UNUSED_PARAMETER") alignment: Alignment,
        @Suppress("UNUSED_PARAMETER") disableAnimations: Boolean,
        errorContent: @Composable BoxWithConstraintsScope.() -> Unit,
        loadingContent: @Composable BoxWithConstraintsScope.() -> Unit,
    ) {
        StripeImage(
            url = url,
            imageLoader = imageLoader,
            contentDescription = null,
            modifier = modifier,
            contentScale = contentScale,
            colorFilter = colorFilter,
            debugPainter = debugPainter,
            errorContent = errorContent,
            loadingContent = loadingContent,
        )
    }
}
