// Stands in for renamed Compose ui semantics pieces under the semantics package: the semantics
// configuration, receiver, labeled action and the keys the tree sets and reads (handed on to
// Compose), the pane title key, the dismiss action setter, and the lowered semantics block's
// property table (its delegated properties; nothing reads them) with its dismiss action.
package semantics

import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.dismiss
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.text.AnnotatedString

typealias SemanticsConfig = androidx.compose.ui.semantics.SemanticsConfiguration
typealias PickerScope = SemanticsPropertyReceiver
typealias LabeledAction<T> = AccessibilityAction<T>

object SemanticsKeys {
    /** The pane title a drawer sets: setValue(receiver, title). */
    @JvmField val TEXT = PaneTitle

    object PaneTitle {
        fun setValue(receiver: SemanticsPropertyReceiver, value: String) {
            receiver.paneTitle = value
        }
    }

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

object Semantics {
    @JvmField val properties: Array<Any?> = arrayOfNulls(3)

    /** Adds [action] as the dismiss action. */
    @JvmStatic
    fun addAction(receiver: SemanticsPropertyReceiver, action: () -> Boolean) = receiver.dismiss(action = action)
}
