// Stands in for the renamed Compose Material bottom sheet state (handed on to the served class).
package app.material

typealias BottomSheetStateSpec = androidx.compose.material.ModalBottomSheetState
