// Stands in for the payment sheet's settings read when its next-action handlers are looked up.
package registry

class RegistrySettings(@JvmField val includePaymentSheetHandlers: Boolean = false)
