// Stands in for the constants the payment libraries' DI modules hand out (only handed on, never
// called).
package selection

import choices.ChoiceType
import choices.ItemType

class SelectionType

object SelectionConstants {
    @JvmField val itemType = ItemType()
    @JvmField val choiceType = ChoiceType()
}
