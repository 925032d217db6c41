// Stands in for the payment sheet's add-payment-method actions: a field of a method's form was
// touched (its method code), a form's values changed (the values and the method code), and a
// method type was picked.
package app.badge

sealed interface AnalyticsConfig

/** A field of the form for method code [payload] was interacted with. */
class AtomicCounter(val payload: String) : AnalyticsConfig

/** The form values [name] of method code [params] changed. */
class AnalyticsEvent(val name: Any?, val params: String) : AnalyticsConfig

/** The method type [value] was picked. */
class UnsetMarker(val value: String) : AnalyticsConfig
