// Hands the renamed clickable-text callback of a save-account footer on to its method reference.
package app.text

typealias TextState = F9.i_2
