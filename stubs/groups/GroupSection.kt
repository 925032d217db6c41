// Stands in for a library dropdown section's composable: a renderer stand-in that draws nothing.
package groups

@Suppress("UNUSED_PARAMETER", "FunctionName")
fun GroupSection(vararg args: Any?) {}
