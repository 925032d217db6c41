/*
 * Wraps each incoming value in an event chosen by kind and sends it to sink.
 */
package app.badge

import details.PaymentMethodDetails
import selection.PaymentSelection

class EventMapper(
    val sink: EventSink,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> sink.send(ResultViewHolder(value as PaymentSelection?))
            // A null value fails this cast and throws; only kind 0 accepts null.
            1 -> sink.send(PaymentMethodEvent(value as PaymentMethodDetails))
            else -> sink.send(LessonViewHolder(value as PaymentMethodDetails))
        }
    }
}
