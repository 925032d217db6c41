// Stand-ins for the obfuscated activity-compose back handling: c_2 the back callback that runs the
// latest onBack (held in a state), f_2.a the back-dispatcher owner of the composition (the
// activity found through the context).
package e

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.platform.LocalContext

class c_2(enabled: Boolean, private val onBack: State<*>) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
        (onBack.value as Function0<*>).invoke()
    }
}

object f_2 {
    @JvmStatic
    fun a(composer: Any?): OnBackPressedDispatcherOwner? {
        var context: Context? = (composer as Composer).consume(LocalContext)
        while (context != null) {
            if (context is OnBackPressedDispatcherOwner) return context
            context = (context as? ContextWrapper)?.baseContext
        }
        return null
    }
}
