// Stands in for Financial Connections' account picker types under their app.dordevik.flow names.
package app.dordevik.flow

typealias AccountSelectionState = app.accountpicker.AccountSelectionState
typealias AccountSelectionPayload = app.accountpicker.AccountSelectionPayload
typealias SelectionMode = app.accountpicker.SelectionMode
