// Stands in for the Google Pay request's billing address parameters: required, format (minimal or
// full) and phone number required.
package app.billing.config

class DisplayConfig(val enabled: Boolean, val mode: DisplayMode, val extended: Boolean)

enum class DisplayMode { Min, Full }
