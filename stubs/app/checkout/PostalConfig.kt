// Stands in for Stripe's PostalCodeEditText.Config in its renamed form (the postal-code field
// delegate switches on it): Global, and Video, the US ZIP-code form.
package app.checkout

enum class SubmitOneListener { Global, Video }
