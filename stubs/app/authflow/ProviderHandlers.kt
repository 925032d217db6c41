// Stands in for firebase-ui-auth's provider sign-in view models: each publishes its sign-in
// result through AuthViewModel.
package app.authflow

import android.app.Application
import app.auth.AuthViewModel

typealias AuthFlowHandler = app.auth.AuthFlowHandler

class ProviderHandler(application: Application) : AuthViewModel(application)

class ProviderFlowHandler(application: Application) : AuthViewModel(application)
