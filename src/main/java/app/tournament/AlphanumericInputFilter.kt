/*
 * Filters typed or pasted text down to letters, digits, underscores and spaces.
 */
package app.tournament

import android.text.InputFilter
import android.text.Spanned

class AlphanumericInputFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val builder = StringBuilder()
        for (i in start until end) {
            val c = source[i]
            if (Character.isLetterOrDigit(c)) {
                builder.append(c)
            }
            if (c == '_' || c == ' ') {
                builder.append(c)
            }
        }
        // Null tells the view to accept the input unchanged; e.g. inserting "a-b" keeps 2 of 3
        // chars, so "ab" replaces it.
        return if (builder.length == end - start) null else builder.toString()
    }
}
