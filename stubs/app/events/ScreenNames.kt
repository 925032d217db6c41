// Stands in for a renamed screen event under app.events: its name.
package app.events

class ScreenEvent(@JvmField val name: String = "")
