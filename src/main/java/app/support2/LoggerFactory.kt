package app.support2

/** The single shared instance that InstanceSupplier hands out. */
object LoggerFactory
