// Stand-in for the instant-search layer's callback of a search box's text.
package app.callback

typealias SearchCallback = (String?) -> Unit
