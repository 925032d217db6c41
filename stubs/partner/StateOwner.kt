// Stands in for the renamed view model of the networking pane (the same as networkingpane's).
package partner

typealias StateOwner = networkingpane.NetworkingViewModel
