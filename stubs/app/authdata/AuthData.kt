// Hands the sign-in flow's data classes on to firebase-ui-auth's served ones: the published
// result, the flow parameters and the failure that asks for an activity to be started.
package app.authdata

typealias FlowResult = app.auth.FlowResult

typealias FlowParameters = com.firebase.ui.auth.data.model.FlowParameters

typealias ActivityRequest = com.firebase.ui.auth.data.model.IntentRequiredException
