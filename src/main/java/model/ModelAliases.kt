package model

/** A saved location: a Place2. */
typealias Place = app.model2.Place2

/** A bracket picked from the bracket menu (its id selects it): a BracketPlay. */
typealias BracketSelection = app.model2.BracketPlay
