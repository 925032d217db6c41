package app.input

/** The text of an input field and its placeholder. */
data class InputState(val text: String = "", val placeholder: String = "")
