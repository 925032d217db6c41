package app.time

/** The wall clock the models read (Clock.currentTimeMillis()): the platform's System. */
typealias Clock = java.lang.System
