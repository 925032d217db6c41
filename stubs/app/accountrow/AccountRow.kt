// Stand-in for a renamed bank-account (Financial Connections) account row composable (enabled,
// account, style, selected, on click, modifier, composer, changed flags): a renderer stand-in that
// draws nothing.
package app.accountrow

fun AccountRow(
    enabled: Boolean, account: Any?, style: Any?, selected: Boolean, onClick: Function0<*>, modifier: Any?, composer: Any?,
    changed: Int,
) {}
