// Stands in for firebase-ui-auth's email sign-in view model; it publishes through AuthViewModel.
package app.emailflow

import android.app.Application
import app.auth.AuthViewModel

class EmailFlowHandler(application: Application) : AuthViewModel(application)
