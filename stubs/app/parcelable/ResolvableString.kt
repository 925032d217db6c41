// Stands in for the payment sheet's resolvable text (a Shareable that resolves to a string from a Context).
package app.parcelable

interface ResolvableString : Shareable
