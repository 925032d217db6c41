// Stand-ins for renamed payment-library next-action handlers: the handler type, one built from a
// lambda and the one for unsupported actions (each keeps the function it was built with; the
// actions themselves run against the payment servers, which are not here).
package app.payment.authentication

interface PaymentNextActionHandler<T>

class LambdaNextActionHandler(val handle: Function1<Any?, Any?>) : PaymentNextActionHandler<Any?>

class UnsupportedNextActionHandler(val handle: Function1<Any?, Any?>) : PaymentNextActionHandler<Any?>
