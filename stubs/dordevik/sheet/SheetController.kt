// Stand-ins for a renamed bank-account (Financial Connections) sheet controller (listener the
// callback told of sheet events, none by default) and its closed event.
package dordevik.sheet

open class SheetController {
    var listener: ((Any?) -> Unit)? = null
}

object SheetClosed
