// Stands in for a renamed resolver of a consent text entry: the entry's HTML as styled text (its
// links become URL spans).
package app.url

import androidx.core.text.HtmlCompat

object UrlResolver {
    @JvmStatic
    fun resolve(html: String): CharSequence = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
