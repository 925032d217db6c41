package progress

/** What an events.Listener receives; the listener interface is its only user and reads no member. */
class ProgressEvent
