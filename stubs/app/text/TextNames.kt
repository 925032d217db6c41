// Names the payment sheet's text wrappers as its composables build them from a String: the
// resolvable text shown in its UI (DisplayText) and styled text (Compose's AnnotatedString).
package app.text

typealias TextWrapper = DisplayText

typealias StyledString = androidx.compose.ui.text.AnnotatedString

/** A link target of clickable text; a TextValue opens its url. */
interface LinkTarget

class TextValue(val url: String) : LinkTarget

/** The annotation item under a click. */
class Sink(val item: Any?)
