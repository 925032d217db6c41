// Stand-ins for renamed bank-account (Financial Connections) consent pane header and footer
// composables (changed flags, composer): renderer stand-ins that draw nothing.
package app.consent

fun ConsentHeader(changed: Int, composer: Any?) {}

fun ConsentFooter(changed: Int, composer: Any?) {}
