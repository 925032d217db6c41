// Names the toggle controller (its checked state) under app.toggles.
package app.toggles

typealias ToggleController = elements.ToggleController
