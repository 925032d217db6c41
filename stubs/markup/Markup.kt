// Stands in for a renamed markup parser; the text is kept as it is.
package markup

object Markup {
    @JvmStatic
    fun parse(text: String): Any = text
}
