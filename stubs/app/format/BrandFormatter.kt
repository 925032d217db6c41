// Stands in for a renamed card-number formatter under app.format: the digits split into the brand's
// groups with a space between them.
package app.format

import app.brands.Brand

object BrandFormatter {
    @JvmStatic
    fun format(brand: Brand, text: String, groups: IntArray): String {
        val digits = text.filter { it.isDigit() }
        val out = StringBuilder()
        var start = 0
        for (size in groups) {
            if (start >= digits.length) break
            if (out.isNotEmpty()) out.append(' ')
            out.append(digits, start, minOf(digits.length, start + size))
            start += size
        }
        if (start < digits.length) out.append(digits, start, digits.length)
        return out.toString()
    }
}
