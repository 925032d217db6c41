// Stands in for a payment-sheet view model's event as a row's click sends it: the shown text and
// a flag. The view model keeps the events it was sent, in order.
package app.share

import app.parcelable.Shareable

class ShareEvent(val text: Shareable, val flag: Boolean)

open class ShareViewModel {
    val events = ArrayList<ShareEvent>()

    fun onEvent(event: ShareEvent) {
        events.add(event)
    }
}
