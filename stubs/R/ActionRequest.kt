// Stands in for the renamed Compose Material ModalBottomSheetState (the state of the navigator's
// bottom sheet).
package R

typealias ActionRequest = androidx.compose.material.ModalBottomSheetState
