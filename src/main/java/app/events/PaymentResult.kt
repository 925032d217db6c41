package app.events

/** A payment outcome that is logged under [eventName]. */
interface PaymentResult {
    val eventName: String
}
