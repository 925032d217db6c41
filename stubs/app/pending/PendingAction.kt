// Stands in for the payment sheet's primary button processing state; finishing carries the action
// to run once the button has shown completion.
package app.pending

interface PendingAction

class CallbackAction(val action: () -> Unit) : PendingAction
