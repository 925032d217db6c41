package text

/** String concatenation helpers under the name the map presenter uses. */
typealias StringFormatter = app.text.StringFormatter
