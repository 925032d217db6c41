// Stand-in for the renamed Compose lazy list state: the same stand-in as ErrorState (its scroll
// position and item window).
package app.compose.widgets

typealias ListState = ErrorState
