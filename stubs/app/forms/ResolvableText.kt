// Stands in for the payment sheet's composable resolve of a resolvable string as the form rows
// call it: the served resolve in the current composition.
package app.forms

import androidx.compose.runtime.Composable
import com.stripe.android.core.strings.ResolvableString
import com.stripe.android.uicore.strings.resolve as resolveInComposition

@Composable
fun ResolvableString.resolve(): String = resolveInComposition()
