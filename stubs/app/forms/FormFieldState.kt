// Stand-in for a renamed bank-account (Financial Connections) form state that an auth pane's
// buttons are drawn from; nothing reads its members.
package app.forms

open class FormFieldState
