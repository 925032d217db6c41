// Hands the email field's validator on to firebase-ui-auth's EmailFieldValidator (its check, which
// shows the error in the layout, is called isValid by the email-entry screen).
package app.auth.validation

typealias InputLayoutHelper = com.firebase.ui.auth.util.ui.fieldvalidators.EmailFieldValidator
