// Stands in for the payment form element types the app.compose2 interfaces build on: the
// identifier of a field, the base of an element state and the content of a parcelable element.
package app.compose2

/** The identifier of a form field. */
interface TextValue

/** The base of a form element's state. */
interface BaseState

/** The content a parcelable form element carries. */
interface ParcelableContent

/** The value a form field holds. */
interface FieldValue
