// Stands in for the view-model factory's reading of the application from creation extras.
package extras

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

object ExtrasUtils {
    @JvmStatic
    fun requireApplication(extras: CreationExtras): Application =
        checkNotNull(extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY]) { "No application in the creation extras" }
}
