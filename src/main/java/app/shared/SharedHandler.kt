// Names the listenable future's atomic helper (the abstract PaymentComposables) as its shared
// instance is typed.
package app.shared

typealias SharedHandler = app.forms.PaymentComposables
