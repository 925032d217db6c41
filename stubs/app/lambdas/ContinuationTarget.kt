// Stands in for the receiver type a resumed scroll block of a lazy list state runs on.
package app.lambdas

interface ContinuationTarget
