// Stands in for a payment-SDK helper that wraps one dependency (kind picks its job).
package delegates

class IndexedDelegate(@JvmField val target: Any?, @JvmField val kind: Int)
