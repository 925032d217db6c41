// Stands in for the renamed class that asks slf4j for its logger (its name is the logger's name).
package client

open class LoggingClient
