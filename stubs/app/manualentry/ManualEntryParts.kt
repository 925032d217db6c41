// Stand-ins for renamed bank-account (Financial Connections) manual entry pane composables (changed
// flags, composer): renderer stand-ins that draw nothing.
package app.manualentry

fun ManualEntryHeader(changed: Int, composer: Any?) {}

fun ManualEntryForm(changed: Int, composer: Any?) {}

fun ManualEntryFooter(changed: Int, composer: Any?) {}
