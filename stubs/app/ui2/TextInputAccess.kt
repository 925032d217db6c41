// Stands in for the private members of Compose's served TextInputService that the shared callback
// (kind 2, a focused text field starting its input session) reads: the platform input service and
// the holder of the current session, reached by reflection.
package app.ui2

import androidx.compose.ui.text.input.PlatformTextInputService
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.text.input.TextInputSession
import java.util.concurrent.atomic.AtomicReference

internal val TextInputService.platformInput: PlatformTextInputService
    get() = TextInputService::class.java.getDeclaredField("platformTextInputService")
        .apply { isAccessible = true }.get(this) as PlatformTextInputService

@Suppress("UNCHECKED_CAST")
internal val TextInputService.currentSession: AtomicReference<TextInputSession?>
    get() = TextInputService::class.java.getDeclaredField("_currentInputSession")
        .apply { isAccessible = true }.get(this) as AtomicReference<TextInputSession?>
