// Stands in for the payment library's list of every address field kind.
package app.state

import app.fields.FieldKind

object Fields {
    @JvmField val all: List<FieldKind> = FieldKind.entries
}
