// Stands in for a renamed source an error panel names.
package app.errors

interface ErrorSource
