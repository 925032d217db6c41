// Stands in for the crash-report settings' session limits: the most custom exception events kept.
package app.limits

data class SessionLimit(val maxCustomExceptionEvents: Int)
