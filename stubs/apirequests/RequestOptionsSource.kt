// Stands in for the payment SDK's source of API request options.
package apirequests

interface RequestOptionsSource
