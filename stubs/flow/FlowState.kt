// Stand-in for the payment sheet's flow state as its header reads it: whether the flow takes a
// payment or sets a payment method up for later.
package flow

class FlowState(val mode: Mode) {
    enum class Mode { Payment, Setup }
}
