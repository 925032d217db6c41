// Stand-ins for renamed bank-account (Financial Connections) top and bottom bar composables
// (changed flags, composer): renderer stand-ins that draw nothing.
package app.common

fun TopBarContent(changed: Int, composer: Any?) {}

fun BottomBarContent(changed: Int, composer: Any?) {}
