// Stands in for a payment-sheet view model's intent (a user action it handles).
package intents

interface SelectionIntent
