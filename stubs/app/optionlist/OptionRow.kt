// Stands in for a library picker's option row composable: a renderer stand-in that draws nothing.
package app.optionlist

@Suppress("UNUSED_PARAMETER", "FunctionName")
fun OptionRow(vararg args: Any?) {}
