// Stands in for the payment form's component builder: the args and saved state set on it, and the
// component it builds within.
package formdi

import androidx.lifecycle.SavedStateHandle
import components.ComponentHolder
import form.FormArgs

class FormComponentBuilder(@JvmField val component: ComponentHolder) {
    lateinit var args: FormArgs
    var savedStateHandle: SavedStateHandle? = null
}
