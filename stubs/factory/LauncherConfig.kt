// Stands in for the renamed callback of the instant-debits Financial Connections launcher; it
// receives the sheet's result.
package factory

fun interface LauncherConfig {
    fun onResult(result: Any)
}
