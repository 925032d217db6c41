// Hands the sign-in flow result on to the one in app.auth (firebase-ui-auth's Resource).
package app.auth.data

typealias FlowResult = app.auth.FlowResult
