// Stands in for the payment sheet's flows of the customer state and of a boolean setting (Link
// enabled, button state), which the sheet's state holders pass around.
package flow

interface CustomerState

interface LinkEnabledFlow
