// Names the payment sheet's text wrappers as its composables build them from a String: the
// resolvable text shown in its UI (DisplayText) and styled text (Compose's AnnotatedString).
package app.text

typealias TextWrapper = DisplayText

typealias StyledString = androidx.compose.ui.text.AnnotatedString
