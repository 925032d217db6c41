package app.ui.listeners

// The chat screen names the shared click listener ClickAction (kind 23: a collapsed group header
// opens its messages again).
typealias ClickAction = ClickDispatcher
