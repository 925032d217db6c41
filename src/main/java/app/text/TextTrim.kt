package app.text

/** The text without leading and trailing whitespace. */
fun trimText(text: CharSequence): CharSequence = text.trim()
