// Stand-in for the obfuscated Link sign-up view model factory: it makes a sign-up view model for
// the mode, with empty fields and no content to build (a stand-in has no Link account service).
package Ya

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class j_2(private val mode: za.H_2, @Suppress("unused") private val component: Any?) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SignupViewModel(mode) as T

    private class SignupViewModel(override val a: za.H_2) : za.o_2() {
        override val q = za.o_2.Sink { }
        override val f = za.o_2.Cell(null)
        override val n = za.o_2.Field { "" }
        override val o = za.o_2.Field { "" }
        override val p = za.o_2.Field { "" }
        override fun content(email: String, phone: String, name: String): Any? = null
    }
}
