// Stands in for the payment-options sheet's module.
package sheetmodule

class SheetModule(@JvmField val id: Int)
