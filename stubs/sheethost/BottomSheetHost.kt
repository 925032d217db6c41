// Stands in for the renamed host composable of a navigation bottom sheet (navigator, modifier,
// colours, elevation, shape): a host stand-in that draws nothing.
package sheethost

fun BottomSheetHost(vararg args: Any?) {}
