// Stands in for Ktor's renamed plugin registry key (the attribute holding the installed plugins).
package Bc

object e_2 {
    @JvmField val e: Any = "ApplicationPluginRegistry"
}
