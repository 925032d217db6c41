// Stands in for the renamed consent-checkbox composable that the lowered payment actions reach on
// DordeVikUtils (its field, two flags, composer, flags): a renderer stand-in that draws nothing.
package app.payments.actions

import androidx.compose.runtime.Composer
import app.compose2.ComposableField
import app.fragments.DordeVikUtils

@Suppress("UNUSED_PARAMETER")
fun DordeVikUtils.Companion.ConsentCheckbox(field: ComposableField, first: Boolean, second: Boolean, composer: Composer, changed: Int) {}
