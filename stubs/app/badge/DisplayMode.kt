// Stands in for a library form panel's display mode, as the lowered column panel call passes it.
package app.badge

enum class DisplayMode { Custom }
