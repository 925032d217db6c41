// Hands the renamed initial value of a modal bottom sheet on to Compose's.
package R

typealias ActionContext = androidx.compose.material.ModalBottomSheetValue
