// Stand-ins for renamed bank-account (Financial Connections) loading pane composables (changed
// flags, composer): renderer stand-ins that draw nothing.
package app.loading

fun LoadingContent(changed: Int, composer: Any?) {}
