package app.session

/** The signed-in player's state under the name some screens use. */
typealias Session = app.dispatch.SignInHelpers
