// Stands in for the renamed Compose autofill type (experimental there): the kinds the code names,
// each handed on to the served type of the same name.
package app.compose.autofill

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.autofill.AutofillType

enum class AutofillKind {
    SmsOtpCode;

    @OptIn(ExperimentalComposeUiApi::class)
    val served: Any get() = AutofillType.valueOf(name)
}
