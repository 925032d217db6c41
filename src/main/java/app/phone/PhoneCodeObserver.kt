package app.phone

import androidx.lifecycle.Observer
import com.firebase.ui.auth.data.model.Resource
import com.firebase.ui.auth.data.model.State

/** Watches the phone sign-in result: a failure puts the code field back to its empty placeholder. */
class PhoneCodeObserver(private val fragment: PhoneCodeFragment) : Observer<Resource<*>> {
    override fun onChanged(value: Resource<*>) {
        if (value.state == State.FAILURE) {
            fragment.codeInput.setText("------")
        }
    }
}
