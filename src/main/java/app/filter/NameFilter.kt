package app.filter

import app.jalrivik.PlayerKey
import java.util.Locale

/**
 * Keeps a player whose name or @handle, uppercased with the device locale, contains [text]
 * (already uppercased by the caller). [kind] tells the places that create one apart.
 */
class NameFilter(private val text: String, private val kind: Int) : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean {
        val key = (item as PlayerKey).nameKey
        val name = (key.first as String?)?.uppercase(Locale.getDefault()).orEmpty()
        val handle = (key.second as String?)?.uppercase(Locale.getDefault()).orEmpty()
        return name.contains(text) || handle.contains(text)
    }
}
