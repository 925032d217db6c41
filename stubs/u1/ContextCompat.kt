// Stand-in for the renamed androidx.core ContextCompat (getColor, getDrawable, getColorStateList).
package u1

typealias ContextCompat = androidx.core.content.ContextCompat
