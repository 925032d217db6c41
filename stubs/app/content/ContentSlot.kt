// Hands the renamed content slot of an expandable section on to the composable lambda it is.
package app.content

typealias ContentSlot = g0.b_2
