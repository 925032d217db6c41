// Stands in for the holder of a constant the payment libraries' DI modules hand out.
package buttons

import selection.SelectionType

object ButtonSpec {
    @JvmField val selectionType = SelectionType()
}
