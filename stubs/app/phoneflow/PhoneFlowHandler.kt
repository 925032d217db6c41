// Stands in for firebase-ui-auth's phone sign-in view model; it publishes through AuthViewModel.
package app.phoneflow

import android.app.Application
import app.auth.AuthViewModel

class PhoneFlowHandler(application: Application) : AuthViewModel(application)
