// Stands in for the emoji picker's variant type: an emoji variant is its text.
package app.clicks

typealias Emoji2 = String
