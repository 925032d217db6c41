// Stand-in for the obfuscated Compose AnnotatedString: text is the served string (a its plain text); d gives the
// string annotations of a tag that overlap start..end.
package S0

import androidx.compose.ui.text.AnnotatedString

class f_2(@JvmField val text: AnnotatedString) {
    /** The plain text. */
    val a: String get() = text.text

    fun d(start: Int, end: Int, tag: String): List<AnnotatedString.Range<String>> = text.getStringAnnotations(tag, start, end)
}
