// Stands in for the renamed Compose runtime helpers (the same object as app.runtime.ComposeUtils).
package app.ui4

typealias ComposeUtils = app.runtime.ComposeUtils
