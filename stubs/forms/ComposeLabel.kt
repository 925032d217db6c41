// Stands in for the payment sheet's form arguments of one payment method type; the add-method
// state only carries them.
package forms

interface ComposeLabel
