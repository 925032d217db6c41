// Stands in for a library screen's composables (its content and its primary and secondary
// panels): renderer stand-ins that draw nothing.
package app.screens

object WarmConfig {
    @JvmStatic fun Content(vararg args: Any?) {}
    @JvmStatic fun PrimaryPanel(vararg args: Any?) {}
    @JvmStatic fun SecondaryPanel(vararg args: Any?) {}
}
