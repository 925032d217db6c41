// Stands in for the payment sheet's core module.
package coremodule

class CoreModule(@JvmField val id: Int)
