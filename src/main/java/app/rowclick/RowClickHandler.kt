package app.rowclick

// The invite picker names the shared click listener RowClickHandler (kind 8: a player row toggles
// that player's selection).
typealias RowClickHandler = app.ui.listeners.ClickDispatcher
