// Stands in for the renamed androidx ContextCompat (getColor, getDrawable, getSystemService, checkSelfPermission).
package compat

typealias ColorCompat = androidx.core.content.ContextCompat
