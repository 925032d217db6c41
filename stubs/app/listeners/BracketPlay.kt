// Stand-in for firebase-ui-auth's sign-in kickstarter view model (a library internal under a
// renamed name): it takes the saved credential a credential request found, or goes on without
// one, and publishes the flow result. No sign-in service runs here.
package app.listeners

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.firebase.ui.auth.ErrorCodes
import com.firebase.ui.auth.FirebaseUiException
import com.firebase.ui.auth.data.model.Resource
import com.google.android.gms.auth.api.credentials.Credential

class BracketPlay(application: Application) : AndroidViewModel(application) {
    private val mutableResult = MutableLiveData<Resource<*>>()
    val result: LiveData<Resource<*>> get() = mutableResult

    fun appContext(): Context = getApplication()

    fun deliver(value: Resource<*>) {
        mutableResult.value = value
    }

    fun handleCredential(credential: Credential?) {
        if (credential == null) continueWithoutCredential() else deliver(Resource.forSuccess(credential))
    }

    fun continueWithoutCredential() {
        deliver(Resource.forFailure<Any?>(FirebaseUiException(ErrorCodes.PROVIDER_ERROR, "No sign-in provider is available")))
    }
}
