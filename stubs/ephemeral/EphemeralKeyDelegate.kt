// Stands in for a 3-D Secure 2 SDK helper built from the error reporter (kind picks its job).
package ephemeral

class EphemeralKeyDelegate(@JvmField val errorReporter: Any?, @JvmField val kind: Int)
