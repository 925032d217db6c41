package app.tournament

/** The dialog that makes, edits or turns off the event's share link. */
typealias GenerateEventLinkDialog = GameEditFragment2

/** Argument of that dialog: the event. */
const val EVENT_PATH = "BV_GAME"

/** Key of the link in its "generateEventLinkDialog" result. */
const val EVENT_LINK = "shortlink"

/** The link maker as the create-event screen starts it for a public event (execute = createLink). */
typealias GameSearchLinkTask = DynamicLinkCreator
