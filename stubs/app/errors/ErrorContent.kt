// Stand-ins for renamed bank-account (Financial Connections) error pane composables (changed flags,
// composer): renderer stand-ins that draw nothing.
package app.errors

fun ErrorContent(changed: Int, composer: Any?) {}
