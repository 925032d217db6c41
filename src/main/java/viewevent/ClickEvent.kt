package viewevent

import viewaction.ViewAction

/** The view was clicked. */
object ClickEvent : ViewAction
