// Stand-in for a renamed JSON-writer string escaper: appendEscaped writes value, escaped, to sb.
package escape

interface StringEscaper {
    fun appendEscaped(value: String, sb: StringBuilder)
}
