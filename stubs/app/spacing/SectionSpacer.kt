// Stand-ins for renamed bank-account (Financial Connections) section spacer composables (changed
// flags, composer): renderer stand-ins that draw nothing.
package app.spacing

fun SectionSpacer(changed: Int, composer: Any?) {}
