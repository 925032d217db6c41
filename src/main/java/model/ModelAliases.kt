package model

/** A saved location: a Place2. */
typealias Place = app.model2.Place2
