// Hands the renamed skip callback of a save-account footer on to its method reference.
package app.callbacks

typealias TileCallback = L9.c_2
