// Stand-in for firebase-ui-auth's credential-saving view model (a library internal under a
// renamed name): it holds the sign-in response whose credential is saved and publishes the
// flow result of the save.
package app.smartlock

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.firebase.ui.auth.data.model.Resource

class SmartLockViewModel(application: Application) : AndroidViewModel(application) {
    lateinit var credential: Any

    private val mutableResult = MutableLiveData<Resource<*>>()
    val result: LiveData<Resource<*>> get() = mutableResult

    fun deliver(value: Resource<*>) {
        mutableResult.value = value
    }
}
