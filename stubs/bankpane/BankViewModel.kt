// Stands in for Financial Connections' bank auth pane view model (not served).
package bankpane

import viewmodel.StateViewModel

class BankViewModel : StateViewModel(BankState())
