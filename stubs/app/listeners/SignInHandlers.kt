// Stands in for firebase-ui-auth's sign-in view models that the app's success/failure listeners
// publish to; each publishes through AuthViewModel.
package app.listeners

import android.app.Application
import app.auth.AuthViewModel

class FlowHandler(application: Application) : AuthViewModel(application)

class SignInFlowHandler(application: Application) : AuthViewModel(application)

class AuthHandler(application: Application) : AuthViewModel(application)

class ResultHandler(application: Application) : AuthViewModel(application)
