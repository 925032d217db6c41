// Stands in for the payment form's module.
package formmodule

class FormModule(@JvmField val id: Int)
