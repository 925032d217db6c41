// Hands the renamed details a save-account footer shows on to the screen's details stand-in.
package app.tiles

typealias TileState = T9.i_2
