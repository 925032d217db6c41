package app.events

/** The error a failed payment result carries; Failure keeps it as given. */
class ErrorInfo
