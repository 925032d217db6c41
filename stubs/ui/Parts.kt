// Stand-ins for renamed Compose and payment-form helpers in this package: Alignments and
// EmptyModifier hold served constants, MeasurableNode is the served Remeasurement, FieldError is
// a form field's error (message the text to resolve), FieldLambdas.errorSemantics marks an
// error text as a polite live region, SnackbarConfig a value supplier (target, kind) whose kind
// 14 gives its holder's args and other kinds their target.
package ui

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.liveRegion

object Alignments {
    @JvmField val centerHorizontally: Alignment.Horizontal = Alignment.CenterHorizontally
}

object EmptyModifier {
    @JvmField val instance: Modifier = Modifier
}

typealias MeasurableNode = androidx.compose.ui.layout.Remeasurement

class FieldError(@JvmField val message: Any?)

object FieldLambdas {
    @JvmField val errorSemantics: (SemanticsPropertyReceiver) -> Unit = { it.liveRegion = LiveRegionMode.Polite }
}

class SnackbarConfig(@JvmField val target: Any?, @JvmField val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? =
        if (kind == 14) target?.let { runCatching { it.javaClass.getMethod("getArgs").invoke(it) }.getOrNull() } else target
}
