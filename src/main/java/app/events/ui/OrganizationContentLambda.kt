/*
 * Renders an organization's images in Compose. An item index selects a path from the state, the
 * image is loaded asynchronously, and the resulting bitmap is drawn cropped to full width on a
 * rounded background, described by the organization's name.
 */
package app.events.ui

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import app.forms.withBackground
import io.ktor.utils.io.AsyncImage
import shapes.CornerShapes

class OrganizationContentLambda(

    private val state: OrganizationUiState
) {

    @Composable
    fun Image(bmp: Bitmap) {
        Image(
            bitmap = bmp.asImageBitmap(),
            contentDescription = "${state.name} image",
            modifier = withBackground(Modifier, CornerShapes.getShape(16)).fillMaxWidth(),
            contentScale = ContentScale.Crop
        )
    }

    @Composable
    fun Item(idx: Int) {
        // Throws if idx is outside the bounds of imagePaths.
        AsyncImage(state.imagePaths[idx]) { bitmap ->
            Image(bitmap)
        }
    }
}
