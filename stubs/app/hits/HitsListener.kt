// Name the player invite list uses for the instant-search hits view stand-in in app.views.
package app.hits

typealias HitsListener = app.views.HitsView
