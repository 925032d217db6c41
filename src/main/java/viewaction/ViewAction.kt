package viewaction

/** An action a view hands to its handler. */
interface ViewAction
