// Stand-ins for renamed bank-account (Financial Connections) search pane composables (changed
// flags, composer): renderer stand-ins that draw nothing.
package app.search

fun SearchContent(changed: Int, composer: Any?) {}
