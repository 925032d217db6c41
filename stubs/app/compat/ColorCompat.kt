// Stands in for the renamed androidx ContextCompat (getColor, getDrawable, getSystemService, checkSelfPermission).
package app.compat

typealias ColorCompat = androidx.core.content.ContextCompat
