// Stands in for an obfuscated manager of the payment libraries as their DI graph builds it: its
// analytics tracker, callback, clock and verification logger.
package session

import callbacks.BracketActivityCallback
import logging.VerificationLogger
import time.Clock

class SessionManager(
    val analyticsTracker: Any?,
    val callback: BracketActivityCallback,
    val clock: Clock,
    val verificationLogger: VerificationLogger,
)
