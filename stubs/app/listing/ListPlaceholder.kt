// Stand-ins for renamed bank-account (Financial Connections) list placeholder composables (changed
// flags, composer): renderer stand-ins that draw nothing.
package app.listing

fun ListPlaceholder(changed: Int, composer: Any?) {}
