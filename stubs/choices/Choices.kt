// Stands in for two values the payment libraries' DI modules read from their constants (they are
// only handed on, never called).
package choices

class ItemType

class ChoiceType
