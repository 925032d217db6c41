// Stand-in for the obfuscated payment-sheet base view model (the served BaseSheetViewModel is
// internal): the parts the inline sign-up wiring reads, kept as given (a the application, d() the
// selected payment method code, f the Link handler and f() its configuration flow, g the
// customer state, h the configuration, l and m the selection and processing flows, c and u the
// payment method and analytics handlers).
package tb

import android.app.Application
import androidx.lifecycle.AndroidViewModel

open class f_2(application: Application) : AndroidViewModel(application) {
    @JvmField var c: Any? = null
    @JvmField var f: Any? = null
    @JvmField var g: Any? = null
    @JvmField var h: Any? = null
    @JvmField var l: Any? = null
    @JvmField var m: Any? = null
    @JvmField var u: Any? = null
    @JvmField var selectedCode: String? = null
    @JvmField var linkConfiguration: Any? = null

    fun a(): Application = getApplication()

    fun d(): String? = selectedCode

    fun f(): Any? = linkConfiguration

    fun clearErrorMessages() {}
}
