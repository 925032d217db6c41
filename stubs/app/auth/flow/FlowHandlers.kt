// Names the sign-in view models as the email-link listeners import them (see app.authflow), and
// stands in for firebase-ui-auth's view model that publishes a fetched token.
package app.auth.flow

import android.app.Application
import app.auth.AuthViewModel

typealias AuthFlowHandler = app.auth.AuthFlowHandler

typealias ProviderFlowHandler = app.authflow.ProviderFlowHandler

class TokenFlowHandler(application: Application) : AuthViewModel(application)
