package app.events.ui2

import Y.b0_2
import android.graphics.Bitmap
import app.jalrivik.DefaultConfig
import app.jalrivik.ResumeCallback
import kotlin.coroutines.suspendCoroutine

/**
 * Coroutine class that loads a Bitmap from a URL and stores it in the
 * provided state.
 *
 * @param url The URL to fetch the bitmap from
 * @param state The state to update with the loaded bitmap
 */
class LoadBitmapCoroutine(
    private val url: String,
    private val state: b0_2<Bitmap>
) {
    suspend fun load() {
        // Suspends until the loader callback resumes the continuation; if it never resumes, state
        // is never updated.
        val bitmap = suspendCoroutine { continuation ->
            DefaultConfig.DEFAULT.fetchBitmap(
                url, false, ResumeCallback(continuation, 0)
            )
        }
        // A null result (the player has no photo) keeps the state, so the placeholder stays.
        if (bitmap is Bitmap) state.value = bitmap
    }
}
