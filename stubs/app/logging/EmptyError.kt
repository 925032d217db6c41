// Stands in for a renamed logger that drops everything: the served SLF4J no-operation logger.
package app.logging

import org.slf4j.Logger
import org.slf4j.helpers.NOPLogger

object EmptyError {
    @JvmField val instance: Logger = NOPLogger.NOP_LOGGER
}
