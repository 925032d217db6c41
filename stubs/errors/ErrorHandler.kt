// Stands in for the payment sheet's handler of user-facing errors.
package errors

interface ErrorHandler
