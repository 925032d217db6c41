// Stands in for slf4j's logger factory state as the lowered caller check reads it: the
// initialization state (0, none yet), loggers by name (served LoggerFactory) and whether logger
// name mismatches are detected (the slf4j.detectLoggerNameMismatch system property). Slf4jLogger
// logs one message at info level through an slf4j logger.
package slf

import org.slf4j.Logger
import org.slf4j.LoggerFactory

object LoggerHub {
    @JvmField var state = 0

    @JvmField val detectLoggerNameMismatch = java.lang.Boolean.getBoolean("slf4j.detectLoggerNameMismatch")

    @JvmStatic fun getLogger(name: String): Logger = LoggerFactory.getLogger(name)
}

class Slf4jLogger(private val logger: Logger) {
    fun logMessage(message: String) = logger.info(message)
}
