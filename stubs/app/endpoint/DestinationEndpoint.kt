// Stands in for a renamed payment-sheet piece under app.endpoint: the address form's default
// endpoint in its options.
package app.endpoint

object DestinationEndpoint
