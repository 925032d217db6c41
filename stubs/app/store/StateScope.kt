// Stands in for the renamed Compose pointer-input scope a gesture handler runs in.
package app.store

typealias StateScope = androidx.compose.ui.input.pointer.PointerInputScope
