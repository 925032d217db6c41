// Stands in for the marker a payment view model publishes when its fetch failed.
package results

class FetchFailure
