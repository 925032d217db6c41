// Stands in for the payment sheet's current selection and its payment options configuration.
package configuration

interface SessionConfig

interface PaymentOptionsConfig
