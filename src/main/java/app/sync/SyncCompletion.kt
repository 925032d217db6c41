package app.sync

import android.content.Context

/** Runs when the push token sync has ended, written or not: calls back the caller. */
class SyncCompletion(val context: Context, private val onComplete: () -> Unit) {
    operator fun invoke() = onComplete()
}
