// Stands in for the payment libraries' DI-provided request settings: the API beta headers sent
// with requests, and whether identity verification is on.
package logging

class LoggingConfig(@JvmField val betas: Set<*>)

enum class VerificationMode { ENABLED, DISABLED }
