// Stand-ins for renamed bank-account (Financial Connections) success pane composables (changed
// flags, composer): renderer stand-ins that draw nothing.
package app.success

fun SuccessContent(changed: Int, composer: Any?) {}
