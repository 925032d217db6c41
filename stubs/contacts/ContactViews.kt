// Stand-ins for a renamed contact row composable (a renderer that draws nothing) and its entry,
// style and callback.
package contacts

import androidx.compose.runtime.Composer

interface ContactEntry

interface ContactStyle

interface ContactCallback

@Suppress("UNUSED_PARAMETER")
object ContactViews {
    @JvmStatic
    fun contactRow(entry: ContactEntry, style: ContactStyle, callback: ContactCallback, content: Any?, composer: Composer, changed: Int) {}
}
