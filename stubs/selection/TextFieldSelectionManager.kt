// Stands in for the renamed Compose text-field selection manager (internal in the served library).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
package selection

typealias TextFieldSelectionManager = androidx.compose.foundation.text.selection.TextFieldSelectionManager
