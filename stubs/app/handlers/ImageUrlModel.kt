// The app's name for the payment-sheet/Link UI text resource (ja.v_2), built from a notice's text.
package app.handlers

typealias ImageUrlModel = ja.v_2
