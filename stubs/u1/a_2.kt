// Stand-in for the renamed androidx.core ContextCompat (getColor, getDrawable, getColorStateList).
package u1

typealias a_2 = androidx.core.content.ContextCompat
