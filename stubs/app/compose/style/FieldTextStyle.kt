// Stands in for the renamed Compose text style (handed on to Compose).
package app.compose.style

typealias FieldTextStyle = androidx.compose.ui.text.TextStyle
