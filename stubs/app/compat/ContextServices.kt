// Names androidx ContextCompat as the phone-code screen reaches it (getSystemService by class).
package app.compat

typealias ContextServices = androidx.core.content.ContextCompat
