// Stands in for the payment sheet's state as its screen publishes it (internal in the served
// library): the selection controller the sheet now shows.
package app.layout

class PaymentSheetState(val controller: Any?)
