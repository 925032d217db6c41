// Stand-ins for renamed bank-account (Financial Connections) option list composables (changed
// flags, composer): renderer stand-ins that draw nothing.
package app.optionlist

fun OptionListHeader(changed: Int, composer: Any?) {}

fun OptionListFooter(changed: Int, composer: Any?) {}

fun OptionListPlaceholder(changed: Int, composer: Any?) {}

fun OptionListDivider(changed: Int, composer: Any?) {}
