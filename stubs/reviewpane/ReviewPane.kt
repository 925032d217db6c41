// Stands in for Financial Connections' review pane view model (not served).
package reviewpane

import viewmodel.StateViewModel

class ReviewViewModel : StateViewModel()
