// Stands in for the payment sheet's fetcher of the customer's saved payment methods.
package customers

interface CustomerFetcher
