// Stands in for the account picker's selection state; InactiveSelection is the state in which picks
// are not passed on.
package picker

interface SelectionState

class InactiveSelection : SelectionState
