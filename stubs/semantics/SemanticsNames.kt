// Stands in for renamed Compose ui semantics pieces under the semantics package: the semantics
// configuration, receiver, labeled action and the keys the tree sets and reads (handed on to
// Compose), and the dismiss action setter.
package semantics

import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.dismiss
import androidx.compose.ui.text.AnnotatedString

typealias SemanticsConfig = androidx.compose.ui.semantics.SemanticsConfiguration
typealias PickerScope = SemanticsPropertyReceiver
typealias LabeledAction<T> = AccessibilityAction<T>

object SemanticsKeys {
    @JvmField val expand: SemanticsPropertyKey<AccessibilityAction<() -> Boolean>> = SemanticsActions.Expand
    @JvmField val collapse: SemanticsPropertyKey<AccessibilityAction<() -> Boolean>> = SemanticsActions.Collapse
}

object SemanticKeys {
    @JvmField val text: SemanticsPropertyKey<List<AnnotatedString>> = SemanticsProperties.Text
}

object SemanticsSetters {
    @JvmStatic
    fun onDismiss(receiver: SemanticsPropertyReceiver, action: () -> Boolean) = receiver.dismiss(action = action)
}
