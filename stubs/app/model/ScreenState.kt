// Hands the renamed async state of a bank-linking screen on to the served async value.
package app.model

typealias ScreenState = ha.e_2
