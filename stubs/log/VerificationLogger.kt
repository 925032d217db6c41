// Hands the SDK logger of this package's name on to the tree's logging.VerificationLogger.
package log

typealias VerificationLogger = logging.VerificationLogger
