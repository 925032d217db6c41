// Stands in for the Google Pay launcher's billing address settings: whether an address is
// required, its format (minimal or full) and whether a phone number is required.
package app.billing

class Colors(val enabled: Boolean, val position: Position, val extended: Boolean)

enum class Position { Min, Full }
