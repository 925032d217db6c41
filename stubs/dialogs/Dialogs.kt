// Stands in for a renamed dialog renderer and a dialog host whose content is drawn in lowered form
// (changed flags, composer); renderer stand-ins that draw nothing.
package dialogs

import androidx.compose.runtime.Composer
import dialogdata.DialogState

object Dialogs {
    @JvmStatic fun dialog(state: DialogState, composer: Composer?, changed: Int) {}
}

open class DialogHost {
    open fun content(changed: Int, composer: Composer?) {}
}
