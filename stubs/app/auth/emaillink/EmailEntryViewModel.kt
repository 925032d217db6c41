// Stands in for firebase-ui-auth's email-entry view model: the flow parameters the screen hands
// it, the sign-in service it uses and the results it publishes (through AuthViewModel).
package app.auth.emaillink

import android.app.Application
import androidx.lifecycle.LiveData
import app.auth.AuthViewModel
import com.firebase.ui.auth.data.model.Resource
import com.google.firebase.auth.FirebaseAuth

class EmailEntryViewModel(application: Application) : AuthViewModel(application) {
    private var params: Any? = null

    val flowParams: Any? get() = params

    val results: LiveData<Resource<*>> get() = result

    val auth: FirebaseAuth get() = FirebaseAuth.getInstance()

    // Its own JVM name: AndroidViewModel's generic getApplication() would clash.
    val application: Application
        @JvmName("hintApplication") get() = getApplication()

    fun setFlowParams(parameters: Any?) {
        params = parameters
    }
}
