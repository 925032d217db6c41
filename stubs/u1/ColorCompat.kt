// Stand-in for the renamed androidx.core ContextCompat (getColor, getDrawable, getColorStateList).
package u1

typealias ColorCompat = androidx.core.content.ContextCompat
