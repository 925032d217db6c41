// Stands in for a renamed text marked as secret: it reads as the text it wraps.
package app.text

class MarkedText(private val text: CharSequence) : CharSequence by text {
    override fun toString(): String = text.toString()
}
