// Stands in for the renamed payment-form theme under app.tellalio: the same colors and local as
// app.theme's.
package app.tellalio

typealias ColorTheme = app.theme.ColorTheme

object ThemeLocals {
    @JvmField val colors = app.theme.LocalColorTheme
}
