// The obfuscated name under which the team-change dialog's member badge takes the app's own click
// dispatcher (kind, fragment, player profile): kind 28 opens the team-change dialog of that member.
package Gb

typealias ClickDispatcher = app.ui.listeners.ClickDispatcher
