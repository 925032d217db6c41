// Stand-in for the renamed async image composable the organization page uses: it reads the image
// at a storage path and composes the content with the decoded bitmap once it has arrived
// (nothing while it loads or when it can't be read).
package io.ktor.utils.io

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.google.firebase.storage.FirebaseStorage
import kotlinx.coroutines.tasks.await

@Composable
fun AsyncImage(path: String, content: @Composable (Bitmap) -> Unit) {
    var bitmap by remember(path) { mutableStateOf<Bitmap?>(null) }
    LaunchedEffect(path) {
        bitmap = runCatching {
            val bytes = FirebaseStorage.getInstance().getReference(path).getBytes(10L * 1024 * 1024).await()
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }.getOrNull()
    }
    bitmap?.let { content(it) }
}
